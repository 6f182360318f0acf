/*
 * Static hub for the game's activity. Initialize stores the activity, context and listener, the
 * Add methods replace the held tracking, payment and social lists, and the life cycle calls act on
 * that state. Initialize must come before onCreate, onDestory and onBackPressed, because these
 * read the stored objects. onCreate builds the Facebook ad channel from manifest meta-data and
 * hands it to ZenAdManager. onResume and onPause set the foreground flag that
 * ZenAdManager.CanShowAdImmediately reads.
 */
package com.brilano.zensdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brilano.ad.ZenAdChannelFacebook;
import com.brilano.ad.ZenAdManager;
import com.brilano.payment.ZenPaymentChannelConfig;
import com.brilano.paymentsmall.ZenPaymentChannelManagerConfig;
import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.tracking.ITrackingProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SDK parts the game's activity registers and hands the activity's life cycle on to them.
 */
public class ZenSDK {
    final private static String TAG = "ZenSDK";

    private static Activity s_activity = null;
    private static Context s_context = null;
    private static ZenGameListener s_gameListener = null;
    /**
     * The three lists start empty, so the getters return empty lists before any Add call.
     */
    private static List<ITrackingProvider> s_trackingProviders = new ArrayList<ITrackingProvider>();
    private static List<ZenPaymentChannelConfig> s_paymentChannelConfigs = new ArrayList<ZenPaymentChannelConfig>();
    private static List<ZenSocialSDKAdapter> s_socialManagers = new ArrayList<ZenSocialSDKAdapter>();
    private static boolean s_isInForeground = false;

    public static void Initialize(Activity activity, ZenGameListener gameListener, Context context) {
        s_activity = activity;
        s_gameListener = gameListener;
        s_context = context;
    }

    /**
     * Replaces the held list rather than adding to it, and keeps the caller's list object itself.
     */
    public static void AddTrackingProviders(List<ITrackingProvider> providers) {
        s_trackingProviders = providers;
    }

    public static void AddPaymentChannelsFromConfig(ZenPaymentChannelManagerConfig config) {
        // A disabled config yields a fresh empty list and drops its channels; an enabled one is
        // kept as its own list.
        s_paymentChannelConfigs = config.enable ? config.channelConfigs : new ArrayList<ZenPaymentChannelConfig>();
    }

    public static void AddSocialManagers(List<ZenSocialSDKAdapter> socialManagers) {
        s_socialManagers = socialManagers;
    }

    public static List<ITrackingProvider> getTrackingProviders() {
        return s_trackingProviders;
    }

    public static List<ZenPaymentChannelConfig> getPaymentChannelConfigs() {
        return s_paymentChannelConfigs;
    }

    public static List<ZenSocialSDKAdapter> getSocialManagers() {
        return s_socialManagers;
    }

    public static boolean isInForeground() {
        return s_isInForeground;
    }

    public static void onCreate(Bundle savedInstanceState) {
        String placementId = null;
        try {
            Bundle metaData = s_context.getPackageManager().getApplicationInfo(s_context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data, hence the check.
            placementId = metaData == null ? null : metaData.getString("FacebookPlacementId");
        } catch (PackageManager.NameNotFoundException e) {
            ZenLog.print(TAG, "no meta-data: " + e.getMessage());
        }

        ZenAdChannelFacebook channel = null;
        // A missing or empty id leaves channel null, and SetAdChannel(null) then clears any
        // earlier channel.
        if (placementId != null && placementId.length() > 0) {
            channel = new ZenAdChannelFacebook(s_activity, placementId);
        }
        // The channel is registered before loadAd, so GetAdChannel returns it while its first load
        // is still running.
        ZenAdManager.SetAdChannel(channel);
        if (channel != null) {
            channel.loadAd();
        }
    }

    public static void onStart() {
        ZenLog.print(TAG, "onStart");
    }

    public static void onResume() {
        s_isInForeground = true;
    }

    public static void onPause() {
        s_isInForeground = false;
    }

    public static void onStop() {
        ZenLog.print(TAG, "onStop");
    }

    public static void onDestory() {
        // Throws NullPointerException unless Initialize received a listener.
        s_gameListener.beforeProcessTerminate();
    }

    public static void onBackPressed() {
        // Sends the task to the back without finishing the activity.
        s_activity.moveTaskToBack(true);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZenLog.print(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
