package org.lasque.tusdk.cx.seles.extend;

/**
 * Stand-in for the TuSDK core class TuSelesFormat, which can't be had: the frame format the native
 * renderer is given, its kind (mode) and its YUV colour range (ranger).
 */
public class TuSelesFormat {
    public FormatMode mode;
    public FormatRanger ranger = FormatRanger.Full;

    public static TuSelesFormat make(FormatMode mode) {
        TuSelesFormat format = new TuSelesFormat();
        format.mode = mode;
        return format;
    }

    public enum FormatMode {
        Data,
        Picture,
        TextureDroidOes;

        public int flag() {
            return ordinal();
        }
    }

    public enum FormatRanger {
        Full,
        Video;

        public int flag() {
            return ordinal();
        }
    }
}
