/*
 * Carries a share record to send: the platform the app was shared to and a free extra note. Both
 * are set through the two-argument constructor or the setters.
 */
package com.live.titi.ui.main.bean;

/**
 * Share record body: the platform shared to and an extra note.
 */
public class ShareAppModel {
    private String platform;
    private String extra;

    public ShareAppModel() {
    }

    public ShareAppModel(String platform, String extra) {
        this.platform = platform;
        this.extra = extra;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
