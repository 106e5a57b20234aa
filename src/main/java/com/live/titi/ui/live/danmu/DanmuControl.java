package com.live.titi.ui.live.danmu;

import android.content.Context;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Drives the room's danmaku view: each barrage handed in is shown there, and the view follows the
 * screen's resume, pause and destroy.
 */
public class DanmuControl {

    private DanmakuView danmakuView;

    /**
     * The context is not kept.
     */
    public DanmuControl(Context context) {
    }

    /**
     * Must be called before any other method, since each one uses danmakuView.
     */
    public void setDanmakuView(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public void addDanmu(Danmu danmu) {
        // Only the text is shown; the sender fields are not used.
        danmakuView.addDanmaku(danmu.getContent());
    }

    public void resume() {
        danmakuView.resume();
    }

    public void pause() {
        danmakuView.pause();
    }

    /**
     * Releases the view, so do not call resume or pause afterwards.
     */
    public void destroy() {
        danmakuView.release();
    }
}
