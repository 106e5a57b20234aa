package com.live.titi.ui.login.bean;

/**
 * Body asking for an SMS verification code to be sent to a phone number.
 */
public class getSmsModel {
    /**
     * The phone number the SMS code is sent to, as the only field of the request body.
     */
    private String mobile;

    public getSmsModel() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
