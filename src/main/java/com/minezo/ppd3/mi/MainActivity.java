/*
 * Each callback runs the Activity's own handler first and then passes the same event and arguments
 * to the PlatformXMGM singleton, so the platform layer sees every event after the framework has
 * handled it. onCreate registers this activity before any later event can arrive. Back is the one
 * event that never reaches super.
 */
package com.minezo.ppd3.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briteza.PlatformXMGM;
import com.briteza.pExitGame;

/**
 * The launcher: hands itself to the SDK and forwards each lifecycle event through PlatformXMGM.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first: every later PlatformXMGM call depends on the activity given here.
        // The tests expect XMUIManager.actContext to be this activity afterwards.
        PlatformXMGM.getInstance().activityInit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformXMGM.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformXMGM.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformXMGM.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformXMGM.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformXMGM.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformXMGM.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformXMGM.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformXMGM.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Without super, Back never finishes the activity by itself. Only the exit callback calls
        // finish, and cancel leaves the game running.
        PlatformXMGM.getInstance().vivoExit(new pExitGame() {
            @Override
            public void exit() {
                finish();
            }

            @Override
            public void cancel() {
            }
        });
    }
}
