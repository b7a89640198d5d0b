/*
 * In this stub, loadAd makes up a title for any non-empty render id, and the reward video is a
 * dialog that awards after five seconds unless it is closed first.
 */
package com.standin.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.syrivio.xmintface.ChGgListener;

/**
 * Stand-in for the ad network, a service that cannot be had here: plain ad titles and a reward
 * video that is a dialog with a play time.
 */
public class AdNetwork {

    public static final long PLAY_MILLIS = 5000;

    /** A plain ad title, or null when there is no ad for the render id. */
    public static String loadAd(String renderId) {
        if (renderId == null || renderId.isEmpty()) {
            return null;
        }
        return "Ad " + renderId;
    }

    public static void showRewardVideo(Activity activity, final ChGgListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final boolean[] finished = {false};
        final Runnable award = new Runnable() {
            @Override
            public void run() {
                finished[0] = true;
                listener.onCompleteAward();
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage("Video ad")
                .setCancelable(false)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.removeCallbacks(award);
                        dialog.dismiss();
                        listener.onClose(finished[0]);
                    }
                })
                .show();
        listener.onGgShow();
        handler.postDelayed(award, PLAY_MILLIS);
    }
}
