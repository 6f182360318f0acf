/*
 * Keeps the launching activity and a platform name in static fields. initPlatformController must
 * run first, because both link methods read the stored activity.
 */
package com.brilano.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The store the app was built for. Google Play is the one store Main starts with.
 */
public class PlatformController {
    private static Activity s_activity = null;
    private static String s_platform = null;

    public static void initPlatformController(Activity activity, String platform) {
        s_activity = activity;
        s_platform = platform;
    }

    public static String getCurrentPlatform() {
        return s_platform;
    }

    /**
     * Always a Google Play web address, whatever platform name was set.
     */
    public static String getAppHttplink() {
        return "https://play.google.com/store/apps/details?id=" + s_activity.getPackageName();
    }

    public static void openAppLink() {
        // The market: scheme asks the device's store app to open this app's page.
        s_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s_activity.getPackageName())));
    }
}
