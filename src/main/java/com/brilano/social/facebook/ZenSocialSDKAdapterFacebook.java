/*
 * Facebook social adapter that only stores what init receives.
 */
package com.brilano.social.facebook;

import android.app.Activity;

import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.social.ZenSocialSDKAdapterConfig;

public class ZenSocialSDKAdapterFacebook implements ZenSocialSDKAdapter {
    private ZenSocialSDKAdapterConfigFacebook m_config = null;
    private Activity m_activity = null;

    @Override
    public void init(ZenSocialSDKAdapterConfig config, Activity activity) {
        // Any other config type throws ClassCastException here; getConfig returns null before
        // init.
        m_config = (ZenSocialSDKAdapterConfigFacebook) config;
        m_activity = activity;
    }

    public ZenSocialSDKAdapterConfigFacebook getConfig() {
        return m_config;
    }
}
