/*
 * A singleton that holds three pieces of process-wide state: a resource value read at app start,
 * the registered activity, and the latest order id. appInit and activityInit must run before the
 * other calls, because the ad, exit and more-games calls all use the activity. Each payment gets a
 * fresh order id. The store's int answer becomes one of three listener calls, and a later query
 * re-reads only the last order. The lifecycle methods pass one-to-one to the store's static hooks.
 */
package com.syrivio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.minezo.ppd3.mi.R;
import com.standin.ad.AdNetwork;
import com.standin.store.StoreSdk;
import com.syrivio.xmintface.ChGgListener;
import com.syrivio.xmintface.ExitListener;
import com.syrivio.xmintface.PayListener;

/**
 * SDK layer over the store SDK (billing, lifecycle) and the ad network.
 */
public class SyriVioManager {

    private static SyriVioManager instance;

    public static SyriVioManager getInstance() {
        if (instance == null) {
            instance = new SyriVioManager();
        }
        return instance;
    }

    /**
     * Read from R.integer.gg_value by appInit; it is 0 until appInit has run.
     */
    private int ggValue;
    /**
     * Null until activityInit runs; spingObj, exit and more all use it.
     */
    private Activity activity;
    /**
     * Counts the pay calls in this process, so two orders placed in the same millisecond still get
     * different ids.
     */
    private int orderCount;
    /**
     * Null before the first order. It is overwritten by every pay call, so doQuery can only ask
     * about the most recent order.
     */
    private String lastOrderId;

    public void appInit(Application context) {
        ggValue = context.getResources().getInteger(R.integer.gg_value);
    }

    public int getGGValue() {
        return ggValue;
    }

    public void activityInit(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call is a new order; price is in yuan, the store takes cents.
     */
    public void mcpay(int id, float price, String goodItem, PayListener listener) {
        orderCount++;
        // For example, id 1 at 1000 ms as the third order gives "1_1000_3".
        lastOrderId = id + "_" + System.currentTimeMillis() + "_" + orderCount;
        // Math.round turns 6.0 yuan into 600 cents and absorbs float error: 0.1f * 100 comes out
        // slightly above 10 and rounds to 10.
        payResult(StoreSdk.pay(lastOrderId, Math.round(price * 100), goodItem), listener);
    }

    /**
     * Status of the last order; before any order the store answers its no-order code.
     */
    public void doQuery(PayListener listener) {
        payResult(StoreSdk.query(lastOrderId), listener);
    }

    /**
     * NOT_PAID, NO_ORDER and any unknown code all go to onFalse. The listener is called without a
     * null check, so it must be non-null.
     */
    private void payResult(int code, PayListener listener) {
        if (code == StoreSdk.PAID) {
            listener.onSuccess(code);
        } else if (code == StoreSdk.CANCELLED) {
            listener.onCancel(code);
        } else {
            listener.onFalse(code);
        }
    }

    public void spingObj(ChGgListener listener) {
        AdNetwork.showRewardVideo(activity, listener);
    }

    /**
     * setCancelable(false) stops Back and outside touches from dismissing the dialog, so only one
     * of the two buttons ends it and calls the listener.
     */
    public void exit(final ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public void more() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_games_url))));
    }

    /**
     * Like the hooks below, this only passes the event to the matching static store method.
     */
    public void onResume() {
        StoreSdk.onResume();
    }

    public void onPause() {
        StoreSdk.onPause();
    }

    public void onStart() {
        StoreSdk.onStart();
    }

    public void onStop() {
        StoreSdk.onStop();
    }

    public void onRestart() {
        StoreSdk.onRestart();
    }

    public void onNewIntentInvoked(Intent intent) {
        StoreSdk.onNewIntentInvoked(intent);
    }

    public void onDestroy() {
        StoreSdk.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StoreSdk.onActivityResult(requestCode, resultCode, data);
    }
}
