/*
 * Google Play payment settings: the store's public key and this device's id.
 */
package com.brilano.payment;

public class ZenPaymentChannelConfigGooglePlay extends ZenPaymentChannelConfig {
    public String google_public_key;
    public String device_id;
}
