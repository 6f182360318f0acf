package com.brilano.ad;

import com.brilano.zensdk.ZenSDK;

public class ZenAdManager {
    private static ZenSDKAdChannel s_adChannel = null;

    public static void SetAdChannel(ZenSDKAdChannel adChannel) {
        s_adChannel = adChannel;
    }

    public static ZenSDKAdChannel GetAdChannel() {
        return s_adChannel;
    }

    // An ad shown while the game is in the background would not be seen.
    public static boolean CanShowAdImmediately() {
        return ZenSDK.isInForeground();
    }
}
