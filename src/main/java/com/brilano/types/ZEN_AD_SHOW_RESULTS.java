/*
 * Outcome of one show request; its name appears in finish logs.
 */
package com.brilano.types;

public enum ZEN_AD_SHOW_RESULTS {
    ZEN_AD_SHOW_SUCCEED,
    ZEN_AD_SHOW_FAILED,
    ZEN_AD_NOT_READY
}
