package com.live.titi.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays an array of images in an ImageView, one every frameMs, on the main looper. It starts as
 * soon as it is made (so it may be made on any thread); without loop it ends on the last frame.
 */
public class FrameAnimation {

    /**
     * The main looper, so every image change runs on the UI thread whatever thread made this.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final int[] frames;
    private final int frameMs;
    private final boolean loop;
    /**
     * Set from any thread and read on the main thread.
     */
    private volatile AnimationListener listener;
    private volatile boolean showing = true;
    /**
     * Touched only by nextFrame, on the main thread.
     */
    private int index;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // index reaches the length once the last frame has had its frameMs. Example: 3 frames
            // of 100 ms show at 0, 100, 200 and end at 300. An empty array without loop ends at
            // once.
            if (index == frames.length) {
                if (!loop) {
                    showing = false;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    return;
                }
                // The repeat callback comes before frame 0 shows again.
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
            imageView.setImageResource(frames[index++]);
            handler.postDelayed(this, frameMs);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frames, int frameMs, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameMs = frameMs;
        this.loop = loop;
        // Posted, so a listener set right after construction hears the start.
        handler.post(() -> {
            if (listener != null) {
                listener.onAnimationStart();
            }
            nextFrame.run();
        });
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * True from construction until the last frame has had its time, or until release().
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * Stops at the frame now shown; no more callbacks come.
     */
    public void release() {
        showing = false;
        // Removes the start post too, so release() right after construction shows no frame at all.
        handler.removeCallbacksAndMessages(null);
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
