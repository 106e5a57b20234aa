package org.lasque.tusdk.core.utils.hardware;

/**
 * Stand-in for the TuSDK core class TuSdkGPU, which can't be had: the GPU's rank, which the SDK's
 * renderer reads from its GL context. That renderer can't be had, so the GPU is unknown and ranks
 * lowest (0), and the cameras size their preview by the screen alone.
 */
public class TuSdkGPU {
    public static GpuType getGpuType() {
        return GpuType.Unknown;
    }

    public enum GpuType {
        Unknown;

        public int getPerformance() {
            return 0;
        }
    }
}
