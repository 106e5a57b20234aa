package com.reyun.tracking.sdk;

/**
 * Stand-in for Reyun's Tracking SDK (an ad-tracking service, which can't be had here): the calls
 * the app makes are accepted and reported nowhere.
 */
public class Tracking {

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float amount) {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
    }

    public static void setEvent(String eventName) {
    }
}
