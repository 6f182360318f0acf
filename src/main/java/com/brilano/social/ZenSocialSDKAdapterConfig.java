package com.brilano.social;

/**
 * Settings of one social network; adapter_class_name names the adapter that takes them.
 */
public abstract class ZenSocialSDKAdapterConfig {
    public String adapter_class_name;
}
