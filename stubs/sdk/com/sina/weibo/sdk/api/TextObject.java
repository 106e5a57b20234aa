package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's TextObject (a share service, which can't be had here): the text
 * of a share.
 */
public class TextObject {

    public String text;
}
