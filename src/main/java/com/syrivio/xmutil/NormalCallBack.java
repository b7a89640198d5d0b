/*
 * Defines a callback interface whose one method takes no arguments and returns nothing.
 */
package com.syrivio.xmutil;

public interface NormalCallBack {
    public void doCallBack();
}
