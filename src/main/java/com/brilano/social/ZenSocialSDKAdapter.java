package com.brilano.social;

import android.app.Activity;

/**
 * One social network, made by name from its config.
 */
public interface ZenSocialSDKAdapter {
    void init(ZenSocialSDKAdapterConfig config, Activity activity);
}
