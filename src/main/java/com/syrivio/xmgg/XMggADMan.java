/*
 * Keeps at most one view per ad type, in a map from type to the view currently attached. Showing
 * an ad loads its title, builds a title-plus-Close view and first removes any earlier view of the
 * same type, so a repeat show replaces it instead of stacking. The Close button, the hide methods
 * and the replacement step all detach views through removeAd or the hide-all loop. These run only
 * inside UI-thread work or click handlers, so the map is touched from the UI thread alone.
 */
package com.syrivio.xmgg;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.standin.ad.AdNetwork;
import com.syrivio.XMUIManager;
import com.syrivio.xmintface.ChGgListener;
import com.syrivio.xmintface.RunUICallback;

import java.util.HashMap;

/**
 * Self-rendered ads, one view per ad type over the activity content. Callers may be on any
 * thread: every view change runs on the UI thread.
 */
public class XMggADMan {

    private static XMggADMan instance;

    public static XMggADMan getInstance() {
        if (instance == null) {
            instance = new XMggADMan();
        }
        return instance;
    }

    /**
     * Maps each type to the view now on screen for it; it is read and written only on the UI
     * thread.
     */
    private final HashMap<Integer, View> adViews = new HashMap<Integer, View>();

    /**
     * Type 0 is the banner, at the bottom; other types are centred. listener may be null.
     */
    public void selfRenderingAd(final int type, final String renderId, final ChGgListener listener) {
        XMUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                String title = AdNetwork.loadAd(renderId);
                // A null title means there is no ad: the listener gets onFailed naming the render
                // id, and nothing is added.
                if (title == null) {
                    if (listener != null) listener.onFailed("no ad for render id " + renderId);
                    return;
                }
                LinearLayout adView = new LinearLayout(XMUIManager.actContext);
                adView.setBackgroundColor(Color.LTGRAY);
                TextView titleView = new TextView(XMUIManager.actContext);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                Button close = new Button(XMUIManager.actContext);
                close.setText("Close");
                adView.addView(titleView);
                adView.addView(close);
                // Clicking the ad body only reports the click; the ad stays shown.
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onClick();
                    }
                });
                // Rendered ads have no video, so onClose always gets false here.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAd(type);
                        if (listener != null) listener.onClose(false);
                    }
                });
                // Drops any earlier ad of the same type before adding the new one.
                removeAd(type);
                XMUIManager.getInstance().addViewButton(adView);
                // The cast needs addViewButton to have attached the view inside a FrameLayout;
                // before attaching, getLayoutParams would still be empty.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
                // Type 0 goes to bottom-centre; any other type, such as 2, is centred both ways.
                lp.gravity = type == 0 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
                adView.setLayoutParams(lp);
                adViews.put(type, adView);
                // Fires only after the view is attached and positioned.
                if (listener != null) listener.onGgShow();
            }
        });
    }

    /**
     * Does nothing if no ad of that type is showing.
     */
    public void hideRenderingAd(final int type) {
        XMUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                removeAd(type);
            }
        });
    }

    public void hideRenderingAdAll() {
        XMUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                // The loop only detaches views and clears the map afterwards, so the map is not
                // changed while its values are being iterated.
                for (View view : adViews.values()) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                adViews.clear();
            }
        });
    }

    /**
     * Hides the banner (type 0).
     */
    public void hideHengfObg() {
        hideRenderingAd(0);
    }

    /**
     * A no-op for a type that isn't showing; otherwise removes the map entry and detaches the
     * view.
     */
    private void removeAd(int type) {
        View view = adViews.remove(type);
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
