/*
 * Declares control over a sticker set behind a native pointer. Stickers are added by option id or
 * from a caller bitmap with a duration, each placed by a StickerPositionInfo. Playback is driven
 * by benchmark time, auto-play and seeking.
 */
package org.lasque.tusdk.cx.api;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.lasque.tusdk.core.sticker.StickerPositionInfo;

public interface TuComboSticker {
    long nativePtr();

    boolean appendOption(long option, StickerPositionInfo info);

    /**
     * Here the content comes from a caller-supplied bitmap rather than an option id.
     */
    boolean appendDefined(Bitmap bitmap, long duration, StickerPositionInfo info);

    boolean remove(long option, boolean asyn);

    void setDisplayRect(final Rect displayRect, final float ratio);

    boolean setGroup(final long index);

    void setBenchmarkTime(long time, long duration);

    void setAutoPlay(boolean autoPlay, long duration);

    void seekToFrameTime(long time, long duration);

    void setDisable(boolean disable, long duration, boolean synch);

    void destroy();
}
