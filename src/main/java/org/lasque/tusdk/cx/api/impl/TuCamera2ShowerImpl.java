/*
 * Does the same job as the Camera 1.0 shower, but for the Camera2 API, so it is limited to
 * Lollipop and later. The camera receives the base class's surface holder at construction and uses
 * it to request the input SurfaceTexture and to report frames, size and rotation. Every
 * onDrawFrame first updates the camera's default aspect ratio and then renders. The camera is
 * released ahead of the shared engine teardown.
 */
package org.lasque.tusdk.cx.api.impl;

import android.os.Build;

import androidx.annotation.RequiresApi;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.cx.api.TuCamera2Shower;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2;
import org.lasque.tusdk.cx.hardware.camera2.impl.TuCamera2Impl;

/**
 * SDK Camera 2.0 控制器
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TuCamera2ShowerImpl extends TuCameraShowerBase implements TuCamera2Shower
{
    private final TuCamera2 camera2Impl = new TuCamera2Impl();

    /**
     * 构造函数
     */
    public TuCamera2ShowerImpl()
    {
        super();

        // This must happen before prepare(), because the camera gets its output SurfaceTexture
        // from this holder.
        camera2Impl.setSurfaceHolder(mCameraHolder);
    }

    @Override
    public TuCamera2 camera()
    {
        return camera2Impl;
    }

    @Override
    public void destroy()
    {
        // Checked before super.destroy() flips mReleased, so a second call does not release the
        // camera again.
        if (mReleased) return;

        camera2Impl.release();

        super.destroy();
    }

    @Override
    protected int deviceAngle()
    {
        // Until the camera has an orientation helper, the reported angle falls back to 0.
        if (camera2Impl.cameraOrient() == null) return 0;
        return camera2Impl.cameraOrient().deviceAngle();
    }

    @Override
    public void onDrawFrame(int width, int height)
    {
        float ratio;
        // On a sideways interface the ratio is inverted, so a 1920x1080 surface yields 1080/1920 =
        // 0.5625.
        if (ContextUtils.getInterfaceRotation(TuSdkContext.context()).isTransposed())
        {
            ratio = (float) height / width;
        }
        else
        {
            ratio = (float) width / height;
        }
        camera2Impl.setDefaultRatio(ratio);

        super.onDrawFrame(width, height);
    }

    @Override
    public boolean prepare()
    {
        boolean result = camera().prepare();

        if (result)
        {
            // The rotation listener is attached only when prepare() succeeded.
            camera().cameraOrient().setDeviceOrientListener(mRotationlistener, null);
        }

        return result;
    }
}
