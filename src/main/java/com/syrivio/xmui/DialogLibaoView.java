/*
 * Takes XMUIManager.actContext at construction, so the dialog belongs to whichever activity was
 * registered at that moment.
 */
package com.syrivio.xmui;

import android.app.Dialog;
import android.view.View;

import com.syrivio.XMUIManager;

/**
 * Dialog on the SDK's activity that shows the given view.
 */
public class DialogLibaoView extends Dialog {

    public DialogLibaoView(View view) {
        super(XMUIManager.actContext);
        setContentView(view);
    }
}
