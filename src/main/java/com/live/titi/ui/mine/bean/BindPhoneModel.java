/*
 * Carries the bind request that BindPhoneActivity fills through the setters: the phone number and
 * the SMS code sent to it.
 */
package com.live.titi.ui.mine.bean;

/**
 * Bind-phone body: phone number and SMS code.
 */
public class BindPhoneModel {
    private String mobile;
    private String verify_code;

    public BindPhoneModel() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
