/*
 * Holds the current Activity in a static field and uses it to post work to the UI thread. It also
 * shows toasts, opens or dismisses a DialogLibaoView and adds views over the content. init sets
 * the Activity that every other method uses.
 */
package com.syrivio;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.syrivio.xmintface.RunUICallback;
import com.syrivio.xmui.DialogLibaoView;

public class XMUIManager {

    public static XMUIManager instance;

    public static XMUIManager getInstance() {
        if (instance == null) {
            instance = new XMUIManager();
        }
        return instance;
    }

    public static Context actContext;

    public void init(Activity context) {
        actContext = context;
    }

    /**
     * Casts the stored context to Activity, which holds because init accepts only an Activity;
     * rucb runs later, on the UI thread.
     */
    public void runUiThead(RunUICallback rucb) {
        ((Activity) actContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rucb.uiCallBack();
            }
        });
    }

    public void toastShow(String msg) {
        // Toast needs a Looper thread, so call this on the UI thread or through runUiThead.
        Toast.makeText(actContext, msg, Toast.LENGTH_LONG).show();
    }

    public boolean dialogLibaoShow;
    DialogLibaoView dlv;

    public void showDialogView(View typeView) {
        // Each call while dialogLibaoShow is false builds a new dialog and replaces dlv.
        if (!dialogLibaoShow) {
            dlv = new DialogLibaoView(typeView);
            dlv.show();
        }
    }
    public void Closedialogview(){
        // Dismisses only the dialog most recently built; dlv stays null until showDialogView has
        // run.
        dlv.dismiss();
    }
    public void addViewButton(View view) {
        // Wrap-content parameters; addContentView stacks the view on top of the Activity's
        // existing content.
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ((Activity) actContext).addContentView(view, vlp);
    }




}
