/*
 * Wraps a Facebook interstitial as one ad channel, driving it through a cache state that moves
 * from INITIAL to CACHING on loadAd, to SUCCEEDED when the listener reports a load, and back to
 * INITIAL on a load error or a dismissal. m_flag holds the caller's flag for the show in progress,
 * and the invalid flag means none is pending. showAdWhenReady sets m_isShowWhenReady so the
 * listener either shows the ad once loaded or reports a failure for the flag. A dismissal reports
 * success for a pending flag and starts the next load.
 */
package com.brilano.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zegame.ad.ZenInterstitialAdListener;
import com.brilano.types.AD_CACHE_STATE;
import com.brilano.types.ZEN_AD_SHOW_RESULTS;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class ZenAdChannelFacebook extends ZenSDKAdChannel {
    final private static String TAG = "adchannel_facebook";

    /**
     * The listener is attached before any load, so the callbacks from the first loadAd already
     * update this instance's state.
     */
    public ZenAdChannelFacebook(Context context, String placementId){
        m_placementId = placementId;

        m_fBInterstitialAd = new InterstitialAd(context, m_placementId);
        m_fBInterstitialAd.setAdListener(new FacebookAdListener());
    }

    @Override
    public void loadAd(){
        // A load starts only from INITIAL, so calls made while CACHING or SUCCEEDED are ignored
        // and loads never overlap.
        if (m_cacheState == AD_CACHE_STATE.AD_CACHE_STATE_INITIAL) {
            m_cacheState = AD_CACHE_STATE.AD_CACHE_STATE_CACHING;

            // Read back in onAdLoaded to measure how long the load took.
            m_startCacheTimestamp = System.currentTimeMillis();
            m_fBInterstitialAd.loadAd();

            ZenInterstitialAdListener.onTryLoadAd(getChannelName(), m_placementId);
        }
    }

    @Override
    public String getChannelName(){
        return ZenConstants.getAdChannelNameFacebook();
    }

    @Override
    public void showBannerAd(boolean landscapeBannerAdSupported, boolean portraitBannerAdSupported) {}

    @Override
    public void hideBannerAd(){}

    @Override
    public int[] queryBannerAdStateByChannel(){return null;}

    @Override
    public boolean isCrossPromoteSupported(){
        return false;
    }

    @Override
    public boolean isAdReady(){
        return (m_cacheState == AD_CACHE_STATE.AD_CACHE_STATE_SUCCEEDED);
    }

    @Override
    public void onOrientationChanged(){}

    @Override
    public void onShowAdFailed(int iFlag){
        // Only reloads; loadAd does nothing unless the state has returned to INITIAL.
        loadAd();
    }

    @Override
    public void showAd(int flag){
        // When nothing is cached, the call does nothing and no result is reported for the flag.
        if (m_cacheState == AD_CACHE_STATE.AD_CACHE_STATE_SUCCEEDED) {
            m_fBInterstitialAd.show();

            // Stored so onInterstitialDismissed can report success for this flag.
            m_flag = flag;
        }
    }

    @Override
    public void showAdWhenReady(int flag){
        m_flag = flag;

        if (m_cacheState != AD_CACHE_STATE.AD_CACHE_STATE_SUCCEEDED) {
            // The flag gets one result when the load ends: shown, failed, or not ready on a load
            // error.
            m_isShowWhenReady = true;
            loadAd();
        } else {
            // Cleared so a later onAdLoaded does not show the ad a second time.
            m_isShowWhenReady = false;
            m_fBInterstitialAd.show();
        }
    }

    @Override
    public void showCrossPromoteAd(int flag){
        // Cross-promotion is unsupported, so the flag fails at once on both reporting paths.
        Notify_OnAdFinished(getChannelName(), flag, ZEN_AD_SHOW_RESULTS.ZEN_AD_SHOW_FAILED);
        ZenInterstitialAdListener.onShowAdFailed(getChannelName(), flag);
    }

    /**
     * Starts as the invalid flag, meaning no show is pending for onInterstitialDismissed to
     * report.
     */
    private int m_flag = ZenConstants.getInvalidAdFlag();
    private boolean m_isShowWhenReady = false;
    private AD_CACHE_STATE m_cacheState = AD_CACHE_STATE.AD_CACHE_STATE_INITIAL;

    private long m_startCacheTimestamp = 0;

    private String m_placementId = null;

    private InterstitialAd m_fBInterstitialAd = null;

    public final class FacebookAdListener implements InterstitialAdListener {
        @Override
        public void onAdLoaded(Ad ad) {
            ZenLog.print(TAG, "succeeded in loading interstitial");

            m_cacheState = AD_CACHE_STATE.AD_CACHE_STATE_SUCCEEDED;

            long endCacheTimestamp = System.currentTimeMillis();
            // Elapsed milliseconds, narrowed to int; for example, a start of 1000 and an end of
            // 3500 give 2500.
            int cacheDuration = (int)(endCacheTimestamp - m_startCacheTimestamp);
            m_startCacheTimestamp = 0;
            ZenInterstitialAdListener.onLoadAdSucceeded(getChannelName(), m_placementId, cacheDuration);

            if (m_isShowWhenReady) {
                m_isShowWhenReady = false;
                // If the ad manager refuses an immediate show, the pending flag fails and is
                // cleared, but the ad stays SUCCEEDED for a later showAd.
                if (!ZenAdManager.CanShowAdImmediately()){
                    Notify_OnAdFinished(getChannelName(), m_flag, ZEN_AD_SHOW_RESULTS.ZEN_AD_SHOW_FAILED);
                    ZenInterstitialAdListener.onShowAdFailed(getChannelName(), m_flag);
                    m_flag = ZenConstants.getInvalidAdFlag();
                } else {
                    m_fBInterstitialAd.show();
                }
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Returning to INITIAL lets the next loadAd retry.
            m_cacheState = AD_CACHE_STATE.AD_CACHE_STATE_INITIAL;

            ZenLog.print(TAG, "failed to load interstitial (error:[" + adError.getErrorMessage() + "])");
            ZenInterstitialAdListener.onLoadAdFailed(getChannelName(), m_placementId, adError.getErrorMessage());

            if (m_isShowWhenReady) {
                m_isShowWhenReady = false;
                // A waiting caller gets NOT_READY here rather than SHOW_FAILED.
                Notify_OnAdFinished(getChannelName(), m_flag, ZEN_AD_SHOW_RESULTS.ZEN_AD_NOT_READY);
                m_flag = ZenConstants.getInvalidAdFlag();
            }
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The shown ad is spent, so the state goes back to INITIAL.
            m_cacheState = AD_CACHE_STATE.AD_CACHE_STATE_INITIAL;

            // Success is reported and a reload started only when a flag is pending; otherwise the
            // state stays INITIAL until loadAd is called again.
            if (m_flag != ZenConstants.getInvalidAdFlag()) {
                ZenInterstitialAdListener.onShowAdSucceeded(getChannelName(), m_flag, m_placementId, null);
                Notify_OnAdFinished(getChannelName(), m_flag, ZEN_AD_SHOW_RESULTS.ZEN_AD_SHOW_SUCCEED);

                m_flag = ZenConstants.getInvalidAdFlag();

                loadAd();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }
    }
}
