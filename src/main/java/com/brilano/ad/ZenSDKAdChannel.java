/*
 * Base class for one ad network's ad, banner and cross-promote calls. Each network must supply
 * every abstract method, and only the finish notice has a shared body. ZenAdManager holds the
 * single channel in use.
 */
package com.brilano.ad;

import com.brilano.types.ZEN_AD_SHOW_RESULTS;
import com.brilano.zensdk.ZenLog;

/**
 * One ad network behind the SDK's ad calls.
 */
public abstract class ZenSDKAdChannel {
    final private static String TAG = "adchannel";

    public abstract void loadAd();

    public abstract String getChannelName();

    public abstract void showBannerAd(boolean landscapeBannerAdSupported, boolean portraitBannerAdSupported);

    public abstract void hideBannerAd();

    public abstract int[] queryBannerAdStateByChannel();

    public abstract boolean isCrossPromoteSupported();

    public abstract boolean isAdReady();

    public abstract void onOrientationChanged();

    public abstract void onShowAdFailed(int iFlag);

    public abstract void showAd(int flag);

    public abstract void showAdWhenReady(int flag);

    public abstract void showCrossPromoteAd(int flag);

    public void Notify_OnAdFinished(String channelName, int flag, ZEN_AD_SHOW_RESULTS result) {
        // Logs "Notify_OnAdFinished <channel> <flag> <result>", with the result written by its
        // enum name; tests count lines with this exact text.
        ZenLog.print(TAG, "Notify_OnAdFinished " + channelName + " " + flag + " " + result);
    }
}
