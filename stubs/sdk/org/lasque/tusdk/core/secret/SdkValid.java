package org.lasque.tusdk.core.secret;

/**
 * Stand-in for the TuSDK core class SdkValid, which can't be had: the SDK's licence check. No key
 * can be had either, so it stays in force and refuses: the SDK is never initialised, and its
 * licence always reads as expired.
 */
public class SdkValid {
    public static final boolean isInit = false;
    public static final SdkValid shared = new SdkValid();

    public boolean isExpired() {
        return true;
    }
}
