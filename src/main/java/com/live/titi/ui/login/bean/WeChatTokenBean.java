/*
 * Carries the three WeChat token values and a channel as plain fields with getters and setters; no
 * field is checked, so each may be null.
 */
package com.live.titi.ui.login.bean;

/**
 * WeChat tokens: the reply of /wechat/access_token, sent back with the channel to /wechat/login.
 */
public class WeChatTokenBean {
    private String access_token;
    private String refresh_token;
    private String openid;
    private String channel;

    /**
     * Leaves every field null until setters or a deserializer fill them.
     */
    public WeChatTokenBean() {
    }

    /**
     * Argument order is access token, refresh token, openid, channel; all four are strings, so a
     * swapped pair compiles unnoticed.
     */
    public WeChatTokenBean(String access_token, String refresh_token, String openid, String channel) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.openid = openid;
        this.channel = channel;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
