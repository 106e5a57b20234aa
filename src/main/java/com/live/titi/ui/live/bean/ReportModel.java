/*
 * Holds a report: the reported user's id in target and the reason in content, set through the
 * two-argument constructor or the setters.
 */
package com.live.titi.ui.live.bean;

/**
 * Report body: the reported user and the reason.
 */
public class ReportModel {
    private String target;
    private String content;

    public ReportModel() {
    }

    /**
     * Sets both fields at once; the no-argument constructor leaves them null.
     */
    public ReportModel(String target, String content) {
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
