/*
 * Called from the exit dialog's buttons: confirm gives onExit, cancel gives onCancel.
 */
package com.syrivio.xmintface;

/**
 * Answer of the exit dialog.
 */
public interface ExitListener {
    void onExit();
    void onCancel();
}
