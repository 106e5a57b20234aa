/*
 * Declares the notification id used for push messages.
 */
package com.live.titi.global;

public interface NotifyID {
    int MSG_JPUSH  = 1 ;      // 极光推送
}
