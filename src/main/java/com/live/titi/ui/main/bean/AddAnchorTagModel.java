/*
 * Holds the target and tag strings of one add-tag request; both stay null until they are set.
 */
package com.live.titi.ui.main.bean;

/**
 * Body adding a tag to an anchor.
 */
public class AddAnchorTagModel {
    private String target;
    private String tag;

    public AddAnchorTagModel() {
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
