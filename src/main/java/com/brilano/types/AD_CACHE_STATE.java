/*
 * Stages of caching an ad: not started, in progress, done.
 */
package com.brilano.types;

public enum AD_CACHE_STATE {
    AD_CACHE_STATE_INITIAL,
    AD_CACHE_STATE_CACHING,
    AD_CACHE_STATE_SUCCEEDED
}
