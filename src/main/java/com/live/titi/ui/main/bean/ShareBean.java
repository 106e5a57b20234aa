/*
 * Holds a share link reply: the result code and the URL, both plain fields with getters and
 * setters, unset until filled.
 */
package com.live.titi.ui.main.bean;

/**
 * Share link reply: result code and the URL.
 */
public class ShareBean {
    private int result;
    private String url;

    public ShareBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
