package com.brilano.payment;

/**
 * Settings of one payment channel; the selected one takes the game's purchases.
 */
public abstract class ZenPaymentChannelConfig {
    public boolean selected = false;
}
