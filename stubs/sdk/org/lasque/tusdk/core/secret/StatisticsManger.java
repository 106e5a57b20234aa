package org.lasque.tusdk.core.secret;

/**
 * Stand-in for the TuSDK core class StatisticsManger, which can't be had: it counts the SDK parts
 * used for TuSDK's servers, which can't be had either, so nothing is counted or sent.
 */
public class StatisticsManger {
    public static void appendComponent(long component) {
    }
}
