/*
 * XMggADMan wraps each of its view changes in one of these.
 */
package com.syrivio.xmintface;

/**
 * Work that XMUIManager.runUiThead runs on the UI thread.
 */
public interface RunUICallback {
    void uiCallBack();
}
