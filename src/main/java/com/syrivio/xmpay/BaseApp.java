package com.syrivio.xmpay;

import android.app.Application;

/**
 * Base Application of the SDK.
 */
public class BaseApp extends Application {
}
