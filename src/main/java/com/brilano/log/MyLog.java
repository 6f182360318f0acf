/*
 * Passes messages to android.util.Log at the verbose, debug, info and error levels, but only once
 * setDebuggable(true) has been called.
 */
package com.brilano.log;

import android.util.Log;

/**
 * App log that writes only while the build is debuggable.
 */
public class MyLog {
    /**
     * Starts false, so any call made before setDebuggable writes nothing.
     */
    private static boolean s_debuggable = false;

    public static void setDebuggable(boolean debuggable) {
        s_debuggable = debuggable;
    }

    public static void v(String tag, String msg) {
        if (s_debuggable) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (s_debuggable) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (s_debuggable) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (s_debuggable) Log.e(tag, msg);
    }
}
