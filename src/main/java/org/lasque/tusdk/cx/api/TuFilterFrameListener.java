/*
 * Receives processed frames, either as a texture id or as a ByteBuffer, each with size and
 * timestamp.
 */
package org.lasque.tusdk.cx.api;

import java.nio.ByteBuffer;

public interface TuFilterFrameListener {
    void onNewFrameTexture(int textureId, int width, int height, long timestamp);

    void onNewFrameBuffer(ByteBuffer buffer, int width, int height, long timestamp);
}
