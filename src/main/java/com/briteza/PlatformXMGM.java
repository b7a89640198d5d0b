/*
 * Singleton facade the game calls for payment, ads, the exit flow and Activity lifecycle. Each
 * call is forwarded to SyriVioManager or XMggADMan, and their listeners are adapted to the game's
 * PaySuccessxm, XmCallback and pExitGame interfaces. Ad pacing depends on getGGType. Each show
 * compares elapsed milliseconds against a per-type gap in seconds. Banner and looping inserts then
 * repeat through a java.util.Timer, plus a Handler reshow after close, and these stop once
 * isbannerRunning or isOtherRun is cleared.
 */
package com.briteza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.game.xmui.GameUiManager;
import com.syrivio.SyriVioManager;
import com.syrivio.xmgg.XMggADMan;
import com.syrivio.xmintface.ChGgListener;
import com.syrivio.xmintface.ExitListener;
import com.syrivio.xmintface.PayListener;

import java.util.Timer;
import java.util.TimerTask;

public class PlatformXMGM {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static PlatformXMGM instance;

    private Context actContext;
    /**
     * Render id sent with banner requests (position 0); bigRendid is sent with every insert
     * request.
     */
    String bannerRendid="YOUR_BANNER_RENDER_ID";
    String bigRendid="YOUR_BIG_RENDER_ID";
    public static PlatformXMGM getInstance() {
        if (instance == null) {
            instance = new  PlatformXMGM();
        }
        return instance;
    }

    /**
     * Does nothing; app-level SDK init runs in SyriVioApp.onCreate.
     */
    public void appInit(Application context) {
    }
    /**
     * Hands the Activity to SyriVioManager and GameUiManager before any ad or UI call reaches
     * them.
     */
    public  void activityInit(Activity actcontext){
        this.actContext = actcontext;
        SyriVioManager.getInstance().activityInit(actcontext);
        GameUiManager.getInstance().gameUiInit(actcontext);
    }
    /**
     * Read fresh on every call, so pacing follows the SDK's current value; values other than 1, 2
     * or 3 leave the previous gap in place.
     */
    public int getGGType() {
        return SyriVioManager.getInstance().getGGValue();
    }

    public void  gamePay(int id,float price1, String goodItem,PaySuccessxm psif){
        // Each listener outcome maps one-to-one onto the PaySuccessxm method of the same meaning,
        // passing the SDK code through unchanged.
        SyriVioManager.getInstance().mcpay(id ,price1, goodItem, new PayListener() {
            @Override
            public void onSuccess(int code) {
                 psif.PaySuccess(code);
            }

            @Override
            public void onFalse(int code) {
                psif.PayFalse(code);
            }

            @Override
            public void onCancel(int code) {
                psif.PayCancel(code);
            }
        });
    }
    public void orderQuery(PaySuccessxm vcb){
        // Same one-to-one mapping as gamePay, for the SDK's order query.
        SyriVioManager.getInstance().doQuery(new PayListener() {
            @Override
            public void onSuccess(int code) {
                vcb.PaySuccess(code);
            }

            @Override
            public void onFalse(int code) {
                vcb.PayFalse(code);
            }

            @Override
            public void onCancel(int code) {
                vcb.PayCancel(code);
            }
        });
    }


    /**
     * Settings of the latest insert loop, in seconds; the timer task reads them back to repeat the
     * same call.
     */
    int autoflushtime;
    int closeflushtime;
    /**
     * Millisecond timestamps that start at 0, so the first request after launch passes its gap
     * check.
     */
    long lastBannerTime;
    long lastInsertTime;
    long lastSingleInsertTime;
    int bannerShowCount;
    /**
     * Type of the running insert loop; a delayed reshow compares against it so a loop for an older
     * type stops.
     */
    int insertAdType;
    /**
     * Gap in seconds shared by both insert overloads, so each call sets it from the GG type before
     * checking.
     */
    long insertjgtime=60;
    /**
     * Gap from the last show (lastInsertTime) is 60s, 30s or 2s for GG type 1, 2 or 3.
     * lastInsertTime starts at 0, so the first call always passes.
     */
    public synchronized void showVivoInsert(int type,int autoFlushtime,int closeFlushtime ){
        if(getGGType()==1)  insertjgtime=60;
        if(getGGType()==2)  insertjgtime=30;
        if(getGGType()==3)  insertjgtime=2;
        // Example: with GG type 2, a show 10s ago gives 10000 < 30000, and the call returns. A
        // blocked timer tick returns here before stopTimer_other, leaving the running timer in
        // place.
        long sinceLastInsert= System.currentTimeMillis()-lastInsertTime;
        if(sinceLastInsert<(insertjgtime*1000)){
            System.out.println(insertjgtime+"=showVivoInsert time shaoyu =="+sinceLastInsert);
            return;
        }
        // Type 1 hands off before lastInsertTime is set, so its pacing comes only from
        // lastSingleInsertTime (300s).
        if(getGGType()==1)
        {
            showVivoInsert();
            return;
        }
        // Stored so the timer task and the onClose reshow repeat these same arguments.
        insertAdType=type;
        autoflushtime=autoFlushtime;
        closeflushtime=closeFlushtime;
        lastInsertTime = System.currentTimeMillis();
        // Cancels any earlier insert timer before a new one is made below, so one insert timer
        // runs at a time.
        stopTimer_other();
        System.out.println("showVivoInsert time:" + type);
        isOtherRun=true;//开启一个循环刷新
        XMggADMan.getInstance().selfRenderingAd(type, bigRendid, new ChGgListener() {
            @Override
            public void onGgShow() {

            }

            @Override
            public void onFailed(String errMsg) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onCompleteAward() {

            }

            @Override
            public void onClose(boolean isVideoFinish) {
                // Only positions 2, 3, 4 and 6 loop; other types show once and are not repeated.
                if(insertAdType==2||insertAdType==3||insertAdType==4||insertAdType==6){
                    stopTimer_other();
                    // new Handler() binds to the current thread's Looper, so onClose must arrive
                    // on a thread that has one.
                    // The delay lasts until the gap has also passed, or the reshow would be
                    // blocked and, with the timer stopped, the loop would end.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // hidead_other and onDestroy clear isOtherRun, which turns this
                            // pending reshow into a no-op.
                            if (isOtherRun) {
                                System.out.println(insertAdType+"close show insert :"+type);
                                // If a newer call switched insertAdType, this closed ad's reshow
                                // is dropped.
                                if(insertAdType==type){
                                    showVivoInsert(type, autoFlushtime,  closeFlushtime);
                                }
                            }
                        }
                    }, Math.max(closeFlushtime * 1000, insertjgtime * 1000 - (System.currentTimeMillis() - lastInsertTime)));
                }
            }
        });
        // The first run is immediate but is blocked by the gap check because lastInsertTime was just set.
        // With a 30s gap and autoFlushtime 10, the ticks at 10s and 20s are skipped and the one at
        // 30s shows. autoFlushtime must be above 0, since Timer rejects a zero period.
        if(insertAdType==2||insertAdType==3||insertAdType==4||insertAdType==6){
            mAnimationTimer_other = new Timer();
            mAnimationTask_other = new AnimationTimerTask_other();
            // Timer runs the task on its own background thread, not the UI thread.
            mAnimationTimer_other.schedule(mAnimationTask_other, 0, autoFlushtime * 1000);

        }

    }
    /**
     * Gap counts from lastSingleInsertTime: 300s for type 1, 30s for type 2, 2s for type 3.
     */
    public void showVivoInsert(){
        if(getGGType()==1)  insertjgtime=300;
        if(getGGType()==2)  insertjgtime=30;
        if(getGGType()==3)  insertjgtime=2;
        if(System.currentTimeMillis()-lastSingleInsertTime<(insertjgtime*1000))
        {
            System.out.println(" showVivoInserttime2 shaoyu 2"+ (System.currentTimeMillis()-lastBannerTime));
            return;
        }
        // Set before the request, so a second call inside the gap is blocked even if the ad has
        // not appeared yet.
        lastSingleInsertTime = System.currentTimeMillis();
        if(getGGType()==1){

            System.out.println("=======chiping====");
            XMggADMan.getInstance().selfRenderingAd(1, bigRendid, new ChGgListener() {
                @Override
                public void onGgShow() {
                }

                @Override
                public void onFailed(String errMsg) {

                }

                @Override
                public void onClick() {


                }

                @Override
                public void onCompleteAward() {
                }

                @Override
                public void onClose(boolean isVideoFinish) {
                    // Resetting on close makes the 300s gap count from when the user closed the
                    // ad, not from the request.
                    lastSingleInsertTime = System.currentTimeMillis();
                }
            });

        }else{
            // Other GG types request position 5 with no listener, so nothing reacts to its close.
            XMggADMan.getInstance().selfRenderingAd(5, bigRendid, null);
        }
    }
    /**
     * While the GG type is 1, showVivoBanner starts no loop, so only the SDK object is hidden.
     * Other types clear isbannerRunning first, so a posted reshow does nothing.
     */
    public synchronized void hidead_banner(){
        if(getGGType()==1){

            XMggADMan.getInstance().hideHengfObg();
            return;
        }
        isbannerRunning=false;
        stopTimer_banner();
        XMggADMan.getInstance().hideRenderingAd(0);
    }
    /**
     * Clearing isOtherRun here, as well as cancelling the timer, also voids any reshow already
     * posted by onClose.
     */
    public synchronized void hidead_other(int type){
        stopTimer_other();
        isOtherRun=false;
        XMggADMan.getInstance().hideRenderingAd(type);
    }
    /**
     * Cancels the timer but leaves isOtherRun set, so a reshow already posted by onClose can still
     * run.
     */
    public synchronized void hidead_otherAll(){
        stopTimer_other();
        XMggADMan.getInstance().hideRenderingAdAll();
    }

    /**
     * Banner gap in seconds; for a GG type outside 1 to 3 it keeps its last value, initially 60.
     */
    int bannerjgtime=60;
    public synchronized void showVivoBanner() {
        if(getGGType()==1)  bannerjgtime=60;
        if(getGGType()==2)  bannerjgtime=30;
        if(getGGType()==3)  bannerjgtime=2;
        // Same gap scheme as inserts, but measured from lastBannerTime.
        if(System.currentTimeMillis()-lastBannerTime<(bannerjgtime*1000))
        {
            System.out.println("hengfu time shaoyu "+ (System.currentTimeMillis()-lastBannerTime));
            return;
        }
        // For type 1 nothing is shown and lastBannerTime is not updated.
        if(getGGType()==1)
        {
            System.out.println("=======henfu====");
            return;
        }
        // Updated only after the gap check and the type 1 exit, so blocked calls do not push the
        // next show back.
        lastBannerTime = System.currentTimeMillis();
        bannerShowCount++;
        isbannerRunning=true;
        stopTimer_banner();
        XMggADMan.getInstance().selfRenderingAd(0, bannerRendid, new ChGgListener() {
            @Override
            public void onGgShow() {

            }

            @Override
            public void onFailed(String errMsg) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onCompleteAward() {

            }

            @Override
            public void onClose(boolean isVideoFinish) {
                stopTimer_banner();
                // Fixed 30s delay. With a 30s gap (type 2) the reshow lands at or after show time
                // plus 30s, so it passes the gap check.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isbannerRunning)
                        showVivoBanner();
                    }
                }, 30 * 1000);
            }
        });
        System.out.println("show banner");
        // A cancelled Timer cannot be reused, so each show builds a new Timer and task. The tick
        // at 0 is blocked because lastBannerTime was just set; with a 30s gap, the ticks at 10s
        // and 20s also return, and the one at 30s shows.
        mAnimationTimer_banner = new Timer();
        mAnimationTask_banner = new AnimationTimerTask_banner();
        mAnimationTimer_banner.schedule(mAnimationTask_banner, 0, 10 * 1000);//10s循环
    }
    /**
     * Cleared by hidead_banner and onDestroy; checked by the delayed reshow posted in onClose.
     */
    private  boolean isbannerRunning=false;
    private boolean isOtherRun=false;

    public void showVivoVideo(XmCallback vc){
        // onClick is ignored. Completion is reported only through onCompleteAward.
        SyriVioManager.getInstance().spingObj(new ChGgListener() {
            @Override
            public void onGgShow() {
                vc.onGameAdShow();

            }

            @Override
            public void onFailed(String errMsg) {
                vc.onGameAdFailed(errMsg);

            }

            @Override
            public void onClick() {
            }

            @Override
            public void onCompleteAward() {
                vc.onGameVideoPlayComplete();
            }

            @Override
            public void onClose(boolean isVideoFinish) {
                // A close after a finished video sends no onGameAdClose; the game learns of it
                // only from onGameVideoPlayComplete.
                if (isVideoFinish)
                    return;
                vc.onGameAdClose();
            }
        });
    }
    public void vivoExit(pExitGame vec){
        // onExit maps to exit and onCancel to cancel, with no extra handling.
        SyriVioManager.getInstance(). exit(new ExitListener(){
            @Override
            public void onExit(){
                vec.exit();
            }
            @Override
            public void onCancel(){
                vec.cancel();
            }
        });
    }


    /**
     * Each lifecycle method forwards the same-named Activity callback to SyriVioManager unchanged.
     */
    public void onResume() {
        SyriVioManager.getInstance().onResume();
    }

    public void onPause() {
        SyriVioManager.getInstance().onPause();
    }

    public void onStop() {
        SyriVioManager.getInstance().onStop();
    }

    public void onStart() {
        SyriVioManager.getInstance().onStart();
    }

    public void onRestart() {
        SyriVioManager.getInstance().onRestart();
    }

    public void onNewIntentInvoked(Intent intent) {
        SyriVioManager.getInstance().onNewIntentInvoked(intent);
    }

    public synchronized void onDestroy() {
        // Ends both ad loops, so no timer or posted reshow shows an ad after destroy.
        isbannerRunning=false;
        isOtherRun=false;
        stopTimer_banner();
        stopTimer_other();
        SyriVioManager.getInstance().onDestroy();
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SyriVioManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void more(){
        SyriVioManager.getInstance().more();
    }


    /**
     * Timer task that repeats showVivoBanner; the call is synchronized, so it cannot interleave
     * with hide or destroy calls.
     */
    class AnimationTimerTask_banner extends TimerTask {
        public AnimationTimerTask_banner() {
            System.out.println("==AnimationTimerTask===");
        }

        @Override
        public void run() {
            System.out.println("==AnimationTimerTask==run=");
            showVivoBanner();
        }
    }
    private AnimationTimerTask_banner mAnimationTask_banner;
    private Timer mAnimationTimer_banner;
    /**
     * Does nothing before the first show, when both fields are null; calling cancel again has no
     * further effect.
     */
    public void stopTimer_banner() {
        if (null != mAnimationTask_banner) {
            mAnimationTask_banner.cancel();
        }
        if (mAnimationTimer_banner != null) {
            mAnimationTimer_banner.cancel();
        }
    }

    class AnimationTimerTask_other extends TimerTask {
        public AnimationTimerTask_other() {
            System.out.println("==AnimationTimerTask===");
        }

        @Override
        public void run() {
            System.out.println("==AnimationTimerTask==run=");
            // Reuses the stored fields, so each tick repeats the latest showVivoInsert arguments.
            showVivoInsert(insertAdType, autoflushtime,  closeflushtime);
        }
    }
    private AnimationTimerTask_other mAnimationTask_other;
    private Timer mAnimationTimer_other;
    public void stopTimer_other() {
        if (null != mAnimationTask_other) {
            mAnimationTask_other.cancel();
        }
        if (mAnimationTimer_other != null) {
            mAnimationTimer_other.cancel();
        }
    }

}
