/*
 * One process-wide holder, created eagerly, for the rewarded video adapter; setAdapter replaces
 * it, and getAdapter returns null until one is set.
 */
package com.brilano.rewardedvideo;

public class ZenRewardedVideoManager {
    private static final ZenRewardedVideoManager s_instance = new ZenRewardedVideoManager();

    private ZenRewardedVideoAdapter m_adapter = null;

    public static ZenRewardedVideoManager getInstance() {
        return s_instance;
    }

    public void setAdapter(ZenRewardedVideoAdapter adapter) {
        m_adapter = adapter;
    }

    public ZenRewardedVideoAdapter getAdapter() {
        return m_adapter;
    }
}
