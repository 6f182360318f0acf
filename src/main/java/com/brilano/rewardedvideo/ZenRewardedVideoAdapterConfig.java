/*
 * Settings for a rewarded video adapter: the network's app key.
 */
package com.brilano.rewardedvideo;

public class ZenRewardedVideoAdapterConfig {
    public String appKey;
}
