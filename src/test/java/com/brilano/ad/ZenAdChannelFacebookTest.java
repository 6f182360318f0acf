/*
 * Tests ZenAdChannelFacebook on a launched Main under Robolectric. Here the ad library's
 * InterstitialAd answers loads on the main looper and closes each shown ad right away. Results are
 * checked by counting log lines through Launch.logged, so the tests depend on the exact text of
 * the notices.
 */
package com.brilano.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilano.worldtourcasino.Launch;
import com.brilano.worldtourcasino.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZenAdChannelFacebookTest {
    private ActivityController<Main> m_controller;

    @Before
    public void setUp() {
        m_controller = Launch.start(null);
    }

    @Test
    public void preloadedAdShowsOnceAndReloads() {
        ZenSDKAdChannel channel = ZenAdManager.GetAdChannel();
        // The launch already idled the looper, which delivered the first load.
        assertTrue(channel.isAdReady());
        channel.showAd(7);
        ShadowLooper.idleMainLooper();
        assertEquals(1, Launch.logged("Notify_OnAdFinished facebook 7 ZEN_AD_SHOW_SUCCEED"));
        // Two tries: the one at launch and the reload after dismissal, which the same idle also
        // delivers.
        assertEquals(2, Launch.logged("onTryLoadAd facebook"));
        assertTrue(channel.isAdReady());
    }

    @Test
    public void showWhenReadyShowsOnceLoaded() {
        ZenAdChannelFacebook channel = new ZenAdChannelFacebook(m_controller.get(), "placement");
        channel.showAdWhenReady(3);
        ShadowLooper.idleMainLooper();
        assertEquals(1, Launch.logged("Notify_OnAdFinished facebook 3 ZEN_AD_SHOW_SUCCEED"));
        // This broader match counts every result for flag 3, so a count of one means there was no
        // second report.
        assertEquals(1, Launch.logged("Notify_OnAdFinished facebook 3"));
    }

    @Test
    public void failedShowsAreReported() {
        // The paused app is not in the foreground, so the shows below are expected to fail.
        m_controller.pause();
        ZenAdChannelFacebook channel = new ZenAdChannelFacebook(m_controller.get(), "placement");
        channel.showAdWhenReady(4);
        ShadowLooper.idleMainLooper();
        assertEquals(1, Launch.logged("Notify_OnAdFinished facebook 4 ZEN_AD_SHOW_FAILED"));
        assertEquals(0, Launch.logged("onShowAdSucceeded"));

        channel.showCrossPromoteAd(5);
        // Checked without idling, because the cross-promote failure is reported at once.
        assertEquals(1, Launch.logged("Notify_OnAdFinished facebook 5 ZEN_AD_SHOW_FAILED"));
    }

    @Test
    public void loadErrorAllowsARetry() {
        // An empty placement id makes InterstitialAd report an error instead of a fill.
        ZenAdChannelFacebook channel = new ZenAdChannelFacebook(m_controller.get(), "");
        channel.showAdWhenReady(6);
        ShadowLooper.idleMainLooper();
        assertEquals(1, Launch.logged("onLoadAdFailed facebook"));
        assertEquals(1, Launch.logged("Notify_OnAdFinished facebook 6 ZEN_AD_NOT_READY"));
        assertFalse(channel.isAdReady());
        long tries = Launch.logged("onTryLoadAd facebook");
        channel.loadAd();
        // After a failed load, a later loadAd starts exactly one new try.
        assertEquals(tries + 1, Launch.logged("onTryLoadAd facebook"));
    }
}
