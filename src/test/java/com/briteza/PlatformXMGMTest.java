/*
 * Robolectric tests that drive MainActivity through PlatformXMGM and check what reaches the
 * content view, the dialogs and a recorder of callbacks. Each test sets up a fresh activity and
 * finds ads by child index in the content FrameLayout. The tests move the main looper's clock by
 * hand, so delayed work runs only when idle is called. StoreSdk's static answer outlives a test,
 * so it is reset after each one.
 */
package com.briteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minezo.ppd3.mi.MainActivity;
import com.minezo.ppd3.mi.R;
import com.standin.store.StoreSdk;
import com.syrivio.SyriVioApp;
import com.syrivio.XMUIManager;
import com.syrivio.xmgg.XMggADMan;
import com.syrivio.xmintface.ChGgListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class PlatformXMGMTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewGroup content;
    private final PlatformXMGM gm = PlatformXMGM.getInstance();
    /**
     * JUnit creates a new instance for each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<String>();

    /** Records every callback the game gets, in order. */
    private class Recorder implements PaySuccessxm, XmCallback, ChGgListener {
        public void PaySuccess(int code) { events.add("success " + code); }
        public void PayFalse(int code) { events.add("false " + code); }
        public void PayCancel(int code) { events.add("cancel " + code); }
        public void onGameAdFailed(String error) { events.add("failed"); }
        /**
         * The game-side and SDK-side callbacks log the same words (onGameAdShow and onGgShow both
         * give "show"), so the assertions don't depend on which layer made the call.
         */
        public void onGameAdShow() { events.add("show"); }
        public void onGameVideoPlayComplete() { events.add("complete"); }
        public void onGameAdClose() { events.add("close"); }
        public void onGgShow() { events.add("show"); }
        public void onFailed(String errMsg) { events.add("failed"); }
        public void onClick() { events.add("click"); }
        public void onCompleteAward() { events.add("complete"); }
        public void onClose(boolean isVideoFinish) { events.add("close"); }
    }

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has registered the activity with
        // PlatformXMGM before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void resetStore() {
        // Puts the shared static back to its default so a test that set PAID or CANCELLED doesn't
        // affect later tests.
        StoreSdk.answer = StoreSdk.NOT_PAID;
    }

    private void idle(int seconds) {
        // Moves the main looper's clock forward and runs every task that falls due in that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle(0);
    }

    private View adAt(int index) {
        // Relies on ads being the only children of the content view; several tests assert that it
        // ends with 0 children.
        return content.getChildAt(index);
    }

    private void closeAd(View ad) {
        ((ViewGroup) ad).getChildAt(1).performClick();
        idle(0);
    }

    @Test
    public void startsAndForwardsLifecycle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SyriVioApp);
        assertSame(activity, XMUIManager.actContext);
        // Expects the value 2 from getGGType.
        assertEquals(2, gm.getGGType());
        // Passes as long as no forwarded lifecycle event throws.
        controller.pause().stop().restart().start().resume().newIntent(new Intent()).pause().stop().destroy();
    }

    @Test
    public void backAsksBeforeExit() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel leaves the activity running; the positive button below finishes it.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreOpensGamesAddress() {
        gm.more();
        // Returns the intent that startActivity recorded.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.more_games_url), intent.getDataString());
    }

    @Test
    public void uiManagerShowsDialogAndToast() {
        TextView view = new TextView(activity);
        XMUIManager.getInstance().showDialogView(view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The two views share a root, which shows the view was placed in that dialog's window.
        assertSame(dialog.getWindow().getDecorView(), view.getRootView());
        XMUIManager.getInstance().Closedialogview();
        assertFalse(dialog.isShowing());
        XMUIManager.getInstance().toastShow("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAnswersWithStoreCodes() {
        Recorder r = new Recorder();
        // With the default answer this first order gives "false 2". Each later query reports the
        // latest order: after the PAID order it gives success, and after the CANCELLED one it
        // gives cancel.
        gm.gamePay(1, 6.0f, "gold", r);
        StoreSdk.answer = StoreSdk.PAID;
        gm.gamePay(1, 6.0f, "gold", r);
        gm.orderQuery(r);
        StoreSdk.answer = StoreSdk.CANCELLED;
        gm.gamePay(2, 12.0f, "gem", r);
        gm.orderQuery(r);
        assertEquals(List.of("false " + StoreSdk.NOT_PAID, "success " + StoreSdk.PAID, "success " + StoreSdk.PAID,
                "cancel " + StoreSdk.CANCELLED, "cancel " + StoreSdk.CANCELLED), events);
    }

    @Test
    public void bannerShowsAtBottomOncePerGap() {
        // A last-show time of 0 lies far in the past, so the gap allows this show; the second call
        // falls within the gap and adds nothing.
        gm.lastBannerTime = 0;
        gm.showVivoBanner();
        gm.showVivoBanner();
        assertEquals(1, content.getChildCount());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adAt(0).getLayoutParams();
        // Masked because the gravity also carries CENTER_HORIZONTAL.
        assertEquals(Gravity.BOTTOM, lp.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        gm.hidead_banner();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void insertReshowsAfterCloseUntilHidden() {
        gm.lastInsertTime = 0;
        gm.showVivoInsert(2, 10, 5);
        View ad = adAt(0);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        closeAd(ad);
        // Close removes the ad. The checks below expect it to return once enough time has passed,
        // and to stay away after hidead_other(2), even with the gap reset and 30 s of idling.
        assertEquals(0, content.getChildCount());
        idle(5);
        gm.lastInsertTime -= 30000; // the wall clock, which the gap reads, moves on too
        idle(25);
        assertEquals(1, content.getChildCount());
        closeAd(adAt(0));
        gm.hidead_other(2);
        gm.lastInsertTime = 0;
        idle(30);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void hideAllRemovesEveryAd() {
        gm.lastInsertTime = 0;
        gm.lastSingleInsertTime = 0;
        gm.showVivoInsert(2, 10, 5);
        gm.showVivoInsert();
        // Ads of two kinds are on screen at once; hidead_otherAll must remove both of them.
        assertEquals(2, content.getChildCount());
        gm.hidead_otherAll();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void adWithoutRenderIdFails() {
        Recorder r = new Recorder();
        XMggADMan.getInstance().selfRenderingAd(1, "", r);
        XMggADMan.getInstance().selfRenderingAd(1, null, r);
        // Empty and null render ids both fail, and no view is added.
        assertEquals(List.of("failed", "failed"), events);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void videoClosedEarlyReportsClose() {
        gm.showVivoVideo(new Recorder());
        // Closing at 1 s, before the 5 s play time, drops the pending award, so no "complete"
        // appears even after 10 s more.
        idle(1);
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        idle(10);
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void videoRunOutReportsCompleteOnly() {
        gm.showVivoVideo(new Recorder());
        idle(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // After the full play time only "complete" is expected, with no "close" event from the
        // later click.
        assertEquals(List.of("show", "complete"), events);
    }
}
