/*
 * Facebook social settings whose constructor names ZenSocialSDKAdapterFacebook as the adapter
 * class that takes them.
 */
package com.brilano.social.facebook;

import com.brilano.social.ZenSocialSDKAdapterConfig;

public class ZenSocialSDKAdapterConfigFacebook extends ZenSocialSDKAdapterConfig {
    public String device_id;

    public ZenSocialSDKAdapterConfigFacebook() {
        adapter_class_name = ZenSocialSDKAdapterFacebook.class.getName();
    }
}
