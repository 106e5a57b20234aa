/*
 * Carries one private message to send: whom it goes to and its text. Fields are filled either by
 * the two-argument constructor or by the setters after the empty one.
 */
package com.live.titi.ui.main.bean;

/**
 * Private message body: the receiver and the text.
 */
public class PrivateMsgModel {
    private String target;
    private String content;

    public PrivateMsgModel() {
    }

    public PrivateMsgModel(String target, String content) {
        this.target = target;
        this.content = content;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
