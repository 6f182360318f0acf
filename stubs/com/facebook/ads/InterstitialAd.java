// Stand-in for Facebook Audience Network (an ad service): no server is asked. A load answers later
// on the main looper, filled for any non-empty placement id; a shown ad is closed by the player
// right after it is displayed, and is spent.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd implements Ad {
    private final Handler mHandler;
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context, String placementId) {
        mHandler = new Handler(context.getMainLooper());
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlacementId != null && mPlacementId.length() > 0) {
                    mLoaded = true;
                    mListener.onAdLoaded(InterstitialAd.this);
                } else {
                    mListener.onError(InterstitialAd.this, new AdError("No fill: no placement id"));
                }
            }
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialDisplayed(InterstitialAd.this);
                mListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
