package org.lasque.tusdk.cx.seles;

import android.opengl.EGLContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the TuSDK core class SelesCore, which can't be had: the native renderer's GL
 * thread and its shared EGL context. Plain stand-in: the queue is one plain thread with no GL
 * context on it, and there is no shared context (null).
 */
public class SelesCore {
    private static final ExecutorService SHARED_QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SelesCore");
        thread.setDaemon(true);
        return thread;
    });

    public static EGLContext getSharedEGLContext() {
        return null;
    }

    public static javax.microedition.khronos.egl.EGLContext getSharedEGLContext2() {
        return null;
    }

    public static void runAsyncOnSharedQueue(Runnable r) {
        SHARED_QUEUE.execute(r);
    }
}
