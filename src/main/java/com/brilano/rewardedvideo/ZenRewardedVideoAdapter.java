package com.brilano.rewardedvideo;

import android.app.Activity;

/**
 * One rewarded video network.
 */
public interface ZenRewardedVideoAdapter {
    void init(ZenRewardedVideoAdapterConfig config, Activity activity);
}
