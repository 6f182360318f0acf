package com.brilano.zensdk;

import android.util.Log;

/**
 * The SDK's own log line, written whatever the build type.
 */
public class ZenLog {
    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }
}
