/*
 * Collects payment channel configs for ZenSDK.AddPaymentChannelsFromConfig, which keeps them only
 * when enable is true; enable starts false.
 */
package com.brilano.paymentsmall;

import android.content.Context;

import com.brilano.payment.ZenPaymentChannelConfig;

import java.util.ArrayList;
import java.util.List;

public class ZenPaymentChannelManagerConfig {
    public boolean enable = false;
    public Context context;
    public List<ZenPaymentChannelConfig> channelConfigs = new ArrayList<ZenPaymentChannelConfig>();

    public void AddChannelConfig(ZenPaymentChannelConfig config) {
        channelConfigs.add(config);
    }
}
