/*
 * After one launch of Main, checks what the static bridge answers the native game: the platform
 * name, store and web links, version, installed apps, files, ids and screen density. It also
 * checks that the rate dialog's positive button opens the store.
 */
package com.brilano.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import com.brilano.worldtourcasino.Launch;
import com.brilano.worldtourcasino.Main;
import com.brilano.worldtourcasino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WTCJNIBridgeTest {
    @Test
    public void answersTheNativeGame() {
        Main main = Launch.start(null).get();
        Application app = RuntimeEnvironment.getApplication();
        // The market link that both openAppLink and the rate dialog's positive button must start.
        String store = "market://details?id=" + main.getPackageName();

        assertEquals("google", WTCJNIBridge.getPlatformName());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), WTCJNIBridge.getAppHttplink());
        WTCJNIBridge.openAppLink();
        // getNextStartedActivity removes the intent it returns, so each check reads the next
        // activity started.
        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());
        WTCJNIBridge.openURL("https://example.com/news");
        assertEquals("https://example.com/news", shadowOf(app).getNextStartedActivity().getDataString());

        assertEquals("1.0.5", WTCJNIBridge.getVersionName());
        assertEquals(6, WTCJNIBridge.getVersionCode());
        assertEquals(main.getString(R.string.app_name), WTCJNIBridge.getAppDisplayName());
        // Answers 1 or 0 rather than a boolean.
        assertEquals(1, WTCJNIBridge.isAppInstalled(main.getPackageName()));
        assertEquals(0, WTCJNIBridge.isAppInstalled("com.example.missing"));
        assertEquals(0, WTCJNIBridge.IsFileExist("missing.png"));
        assertEquals(main.getString(R.string.hockey_id), WTCJNIBridge.getHockeyAppId());
        assertNotNull(WTCJNIBridge.getDeviceId());
        assertEquals(main.getResources().getDisplayMetrics().densityDpi, WTCJNIBridge.getDPI());

        WTCJNIBridge.launchRate();
        // The main looper is idled before and after the click, so any work posted to it has run
        // before each check.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
