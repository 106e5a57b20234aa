/*
 * Plain holder for the login reply, filled through its no-argument constructor and setters. It has
 * no checks or logic of its own.
 */
package com.live.titi.bean.resp;

/**
 * Login reply: result code, session token, the token's expiry time stamp, the user's id and role.
 */
public class LoginUserInfo {
    private int result;
    private String token;
    /**
     * Kept as the string received. Nothing here parses it, so callers must convert it before
     * comparing times.
     */
    private String timestamp;
    private String id;
    private int role;

    public LoginUserInfo() {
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
