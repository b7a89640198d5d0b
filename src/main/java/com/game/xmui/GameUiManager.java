/*
 * A lazily created singleton, made on the first getInstance call and reused afterwards, whose one
 * method forwards to the XMUIManager singleton.
 */
package com.game.xmui;

import android.app.Activity;

import com.syrivio.XMUIManager;

public class GameUiManager {

    private static GameUiManager instance;

    public static GameUiManager getInstance() {
        if (instance == null) {
            instance = new GameUiManager();
        }
        return instance;
    }

    /**
     * Gives XMUIManager its activity; every XMUIManager call needs it.
     */
    public void gameUiInit(Activity activity) {
        XMUIManager.getInstance().init(activity);
    }
}
