/*
 * A plain holder for the text of a feedback request, filled either through the one-argument
 * constructor or through setContent.
 */
package com.live.titi.ui.mine.bean;

/**
 * Feedback body with the user's text.
 */
public class ProPoseModel {
    private String content;

    public ProPoseModel() {
    }

    public ProPoseModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
