// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview.util;

import android.util.Log;

/**
 * The library's debug log.
 */
public final class Logger {

    private Logger() {
    }

    public static void i(String message) {
        Log.i("SimpleCropView", message);
    }
}
