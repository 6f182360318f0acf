package com.brilano.tracking;

/**
 * One analytics service that the SDK reports the game's events to.
 */
public interface ITrackingProvider {
}
