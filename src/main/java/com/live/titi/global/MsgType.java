/*
 * Integer constants for message types; both fields hold the value 1.
 */
package com.live.titi.global;

/**
 * 消息类型常量
 */
public class MsgType {

    public static final int TYPE_MSG = 1;

    public static final int TYPE_FOLLOWED = 1;

}
