package com.brilano.rewardedvideo;

import android.app.Activity;

/**
 * Rewarded video through Supersonic, keyed by the app key of its config.
 */
public class SupersonicRewardedVideo implements ZenRewardedVideoAdapter {
    private String m_appKey = null;
    private Activity m_activity = null;

    @Override
    public void init(ZenRewardedVideoAdapterConfig config, Activity activity) {
        m_appKey = config.appKey;
        m_activity = activity;
    }

    public String getAppKey() {
        return m_appKey;
    }
}
