/*
 * Application subclass that runs app-level SyriVioManager setup after BaseApp's own onCreate.
 */
package com.syrivio;

import com.syrivio.xmpay.BaseApp;

public class SyriVioApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();

        SyriVioManager.getInstance().appInit(this);
    }
}
