/*
 * Holds a token reply: the result code, the token and the time stamp it expires at. The time stamp
 * is kept as a String, so comparing it with a clock needs parsing first.
 */
package com.live.titi.ui.main.bean;

/**
 * Token reply: result code, token and its expiry time stamp.
 */
public class TokenBean {
    private int result;
    private String token;
    private String timestamp;

    public TokenBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
