/*
 * In this stub, pay records and returns the static answer for each order id, query returns it or
 * NO_ORDER, and the lifecycle hooks do nothing.
 */
package com.standin.store;

import android.content.Intent;

import java.util.HashMap;

/**
 * Stand-in for the app store's game SDK (billing and lifecycle hooks), a service that cannot be
 * had here. It never takes a payment: pay answers NOT_PAID unless test code sets {@link #answer}.
 */
public class StoreSdk {

    public static final int PAID = 0;
    public static final int CANCELLED = 1;
    public static final int NOT_PAID = 2;
    public static final int NO_ORDER = 3;

    /** The code pay answers; only test code sets it to PAID or CANCELLED. */
    public static int answer = NOT_PAID;

    private static final HashMap<String, Integer> orders = new HashMap<String, Integer>();

    public static int pay(String orderId, int cents, String goodsName) {
        orders.put(orderId, answer);
        return answer;
    }

    public static int query(String orderId) {
        Integer code = orders.get(orderId);
        return code == null ? NO_ORDER : code;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onRestart() {
    }

    public static void onNewIntentInvoked(Intent intent) {
    }

    public static void onDestroy() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
