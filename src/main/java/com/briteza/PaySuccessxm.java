/*
 * Callback the game implements to receive payment and order-query outcomes, each with the SDK's
 * code.
 */
package com.briteza;

public  interface  PaySuccessxm {

    void PaySuccess(int code);
    void PayFalse(int code);
    void PayCancel(int code);
}
