/*
 * Carries the four registration values as plain fields with getters and setters; nothing is
 * checked, so any may be null or empty.
 */
package com.live.titi.ui.login.bean;

/**
 * Register body: SMS code, phone number, password and install channel.
 */
public class RegisterModel {
    private String verify_code;
    private String mobile;
    private String password;
    private String channel;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public RegisterModel() {
    }

    /**
     * Argument order is code, phone, password, channel; all are strings, so a swap compiles
     * unnoticed.
     */
    public RegisterModel(String verify_code, String mobile, String password, String channel) {
        this.verify_code = verify_code;
        this.mobile = mobile;
        this.password = password;
        this.channel = channel;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
