/*
 * Turns each interstitial event into one log line under the interstitial tag: the event name, then
 * its arguments joined by single spaces. It keeps no state, so any channel can call it at any
 * time.
 */
package com.zegame.ad;

import com.brilano.zensdk.ZenLog;

/**
 * Reports the interstitial events of every ad channel.
 */
public class ZenInterstitialAdListener {
    final private static String TAG = "interstitial";

    public static void onTryLoadAd(String channelName, String placementId) {
        // Tests count lines containing "onTryLoadAd facebook", so changing this format breaks
        // them.
        ZenLog.print(TAG, "onTryLoadAd " + channelName + " " + placementId);
    }

    public static void onLoadAdSucceeded(String channelName, String placementId, int cacheDuration) {
        ZenLog.print(TAG, "onLoadAdSucceeded " + channelName + " " + placementId + " " + cacheDuration);
    }

    public static void onLoadAdFailed(String channelName, String placementId, String error) {
        ZenLog.print(TAG, "onLoadAdFailed " + channelName + " " + placementId + " " + error);
    }

    public static void onShowAdSucceeded(String channelName, int flag, String placementId, String extra) {
        ZenLog.print(TAG, "onShowAdSucceeded " + channelName + " " + flag + " " + placementId + " " + extra);
    }

    public static void onShowAdFailed(String channelName, int flag) {
        ZenLog.print(TAG, "onShowAdFailed " + channelName + " " + flag);
    }
}
