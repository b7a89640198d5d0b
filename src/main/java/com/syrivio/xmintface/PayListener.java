/*
 * Only PAID reaches onSuccess and only CANCELLED reaches onCancel; every other code goes to
 * onFalse.
 */
package com.syrivio.xmintface;

/**
 * Payment and order query result; the code comes unchanged from the store SDK.
 */
public interface PayListener {
    void onSuccess(int code);
    void onFalse(int code);
    void onCancel(int code);
}
