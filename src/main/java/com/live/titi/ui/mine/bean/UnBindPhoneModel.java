/*
 * Wraps a single verification code string, set at construction and changeable through its setter.
 */
package com.live.titi.ui.mine.bean;

public class UnBindPhoneModel {
    public UnBindPhoneModel(String verify_code) {
        this.verify_code = verify_code;
    }

    String verify_code;

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
