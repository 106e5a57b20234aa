/*
 * Carries a password reset request: the account name, the phone the SMS code went to, the new
 * password and that code. Fields are set through the four-argument constructor or the setters.
 * verify_code and its accessors use snake_case, unlike the other fields.
 */
package com.live.titi.ui.main.bean;

/**
 * Reset-password body: account, phone number, new password and SMS code.
 */
public class ResetPasswordModel {
    private String username;
    private String mobile;
    private String password;
    private String verify_code;

    public ResetPasswordModel() {
    }

    public ResetPasswordModel(String username, String mobile, String password, String verify_code) {
        this.username = username;
        this.mobile = mobile;
        this.password = password;
        this.verify_code = verify_code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
