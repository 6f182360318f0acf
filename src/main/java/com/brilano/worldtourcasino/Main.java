/*
 * Google Play build of the activity: it selects the google platform, reports a non-Amazon store so
 * Adjust tracking can be created, and supplies a payment config with one selected Google Play
 * channel.
 */
package com.brilano.worldtourcasino;

import android.os.Bundle;

import com.brilano.payment.ZenPaymentChannelConfigGooglePlay;
import com.brilano.paymentsmall.ZenPaymentChannelManagerConfig;
import com.brilano.platform.PlatformController;

public class Main extends BaseMain {
    private static String TAG = "ClassicVegasSlots Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the platform is chosen before the base class initializes
        // ZenSDK.
        PlatformController.initPlatformController(this, "google");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isAmazon() {
        return false;
    }

    @Override
    protected ZenPaymentChannelManagerConfig CreateZenPaymentChannelManagerConfig() {
        ZenPaymentChannelManagerConfig config = new ZenPaymentChannelManagerConfig();
        config.enable = true;
        config.context = this;

        ZenPaymentChannelConfigGooglePlay c = new ZenPaymentChannelConfigGooglePlay();
        c.google_public_key = "";
        c.device_id = "";
        c.selected = true;
        // The channel is marked selected and is the only one in the config.
        config.AddChannelConfig(c);

        return config;
    }
}
