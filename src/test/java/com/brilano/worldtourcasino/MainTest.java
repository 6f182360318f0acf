/*
 * Tests what launching Main through Launch.start sets up and how the app reacts afterwards. It
 * covers the tracking, payment, social, rewarded video and platform parts Main registers, the
 * alerts of a debuggable sandbox build, the policy dialog and its quit path, the lock screen hook,
 * the crash handler, deep links, back, destroy and two helpers. Settings such as ANDROID_ID and
 * package meta-data are changed before the launch, because Main reads them while starting.
 */
package com.brilano.worldtourcasino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;

import com.brilano.payment.ZenPaymentChannelConfigGooglePlay;
import com.brilano.platform.PlatformController;
import com.brilano.rewardedvideo.SupersonicRewardedVideo;
import com.brilano.rewardedvideo.ZenRewardedVideoManager;
import com.brilano.social.facebook.ZenSocialSDKAdapterConfigFacebook;
import com.brilano.social.facebook.ZenSocialSDKAdapterFacebook;
import com.brilano.tracking.AdjustTrackingProvider;
import com.brilano.tracking.FlurryTrackingProvider;
import com.brilano.tracking.ITrackingProvider;
import com.brilano.zensdk.ZenSDK;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.hockeyapp.android.ExceptionHandler;
import net.zenjoy.lockscreen.LockScreen;
import net.zenjoy.lockscreen.PreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application m_app = RuntimeEnvironment.getApplication();

    /**
     * Messages of the shown AlertDialogs, in show order. The policy dialog is not one of them,
     * since launches that show it still expect an empty list.
     */
    private static List<String> alertMessages() {
        List<String> messages = new ArrayList<String>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
            }
        }
        return messages;
    }

    @Test
    public void launchRegistersTheChosenParts() {
        // Set before the launch so that the Facebook config's device_id can be checked below.
        Settings.Secure.putString(m_app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        Main main = Launch.start(null).get();

        List<ITrackingProvider> trackers = ZenSDK.getTrackingProviders();
        // Adjust comes first, then Flurry; the casts below depend on that order.
        assertEquals(2, trackers.size());
        Map<String, String> tokens = ((AdjustTrackingProvider) trackers.get(0)).getEventTokens();
        // Ten event tokens; level100_achieved, for one, maps to the string resource of the same
        // name.
        assertEquals(10, tokens.size());
        assertEquals(main.getString(R.string.level100_achieved), tokens.get("level100_achieved"));
        assertEquals(main.getString(R.string.flurry_id), ((FlurryTrackingProvider) trackers.get(1)).getApiKey());

        assertEquals(1, ZenSDK.getPaymentChannelConfigs().size());
        // The single payment channel, Google Play, comes marked as selected.
        assertTrue(((ZenPaymentChannelConfigGooglePlay) ZenSDK.getPaymentChannelConfigs().get(0)).selected);
        ZenSocialSDKAdapterFacebook facebook = (ZenSocialSDKAdapterFacebook) ZenSDK.getSocialManagers().get(0);
        // The device id comes from the ANDROID_ID set above.
        assertEquals("android-id-1", facebook.getConfig().device_id);
        SupersonicRewardedVideo video = (SupersonicRewardedVideo) ZenRewardedVideoManager.getInstance().getAdapter();
        assertEquals(main.getString(R.string.supersonicId), video.getAppKey());
        assertEquals("google", PlatformController.getCurrentPlatform());

        assertTrue(alertMessages().isEmpty());
        // This onCreate line is logged only by the debuggable build in the next test.
        assertEquals(0, Launch.logged("=====onCreate()"));
    }

    @Test
    public void launchWithoutAdjustTokenOnADebuggableSandboxBuild() {
        // Edits the package meta-data that Main reads at start, so these changes must come before
        // Launch.start.
        ApplicationInfo info = shadowOf(m_app.getPackageManager()).getInternalMutablePackageInfo(m_app.getPackageName()).applicationInfo;
        // An empty Adjust token leaves Adjust out, as the single Flurry tracker below shows.
        info.metaData.putString("AdjustAppToken", "");
        info.metaData.putString("GameEnvironment", "sandbox");
        m_app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Launch.start(null);

        List<ITrackingProvider> trackers = ZenSDK.getTrackingProviders();
        assertEquals(1, trackers.size());
        assertTrue(trackers.get(0) instanceof FlurryTrackingProvider);
        // Both alerts, in this order and with this exact text, as Main shows them.
        assertEquals(List.of("Adjust is in SandBox", "Deubg Flag is true"), alertMessages());
        assertEquals(1, Launch.logged("=====onCreate()"));
    }

    @Test
    public void acceptedPolicyIsNotShownAgain() {
        Launch.start(null);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // The dialog is not cancelable, so only its buttons can close it.
        assertFalse(shadowOf(policy).isCancelable());
        policy.findViewById(R.id.policy_ok).performClick();
        assertFalse(policy.isShowing());

        Launch.start(null);
        // Still one dialog after a second launch: the accepted policy is remembered beyond the
        // first activity.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void policyQuitEndsTheProcess() {
        Launch.start(null);
        Dialog policy = ShadowDialog.getLatestDialog();
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException that carries the status and allows every
        // other permission check; the finally block restores the earlier manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            policy.findViewById(R.id.policy_quit).performClick();
            fail("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The dialog is closed before the exit.
        assertFalse(policy.isShowing());
        // Quitting the policy also turns off the lock screen preference.
        assertFalse(PreferencesUtil.getInstance(m_app).getLockScreenEnabled());
    }

    @Test
    public void onPolicyOffTheUiThreadShowsThePolicyOnIt() throws Exception {
        ActivityController<Main> controller = Launch.start(null);
        // The launch registers Main as the lock screen's policy hook.
        assertSame(controller.get(), LockScreen.policyInterface);
        Thread lockScreen = new Thread(() -> LockScreen.policyInterface.onPolicy());
        lockScreen.start();
        lockScreen.join();
        // Still only the launch's policy dialog: onPolicy, called off the UI thread, posts its
        // dialog to the main looper, so it shows only after the idle below.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        controller.pause().stop();
        // Stopping the activity clears the hook.
        assertNull(LockScreen.policyInterface);
    }

    @Test
    public void resumeRegistersTheCrashManager() {
        // Cleared first, so that the check proves the launch installed the crash ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Launch.start(null);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
    }

    @Test
    public void deepLinkPassesTheRewardKeyToTheGame() {
        String link = "worldtourcasino://open?rk=abc";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The manifest routes this link to Main.
        assertEquals(Main.class.getName(), m_app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Main main = Launch.start(link).get();
        // The rk value reaches the game once, as the log line shows.
        assertEquals(1, Launch.logged("openAppByRewardKey: abc"));

        // An intent with no rk, an empty rk, a non-VIEW action or a null intent is refused.
        assertFalse(main.handleOpenURL(new Intent(Intent.ACTION_VIEW, Uri.parse("worldtourcasino://open"))));
        assertFalse(main.handleOpenURL(new Intent(Intent.ACTION_VIEW, Uri.parse("worldtourcasino://open?rk="))));
        assertFalse(main.handleOpenURL(new Intent(Intent.ACTION_SEND, Uri.parse(link))));
        assertFalse(main.handleOpenURL(null));
    }

    @Test
    public void backMovesTheGameToTheBackWithoutFinishing() {
        Main main = Launch.start(null).get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void destroySchedulesTheLockScreenAndEndsTheProcess() {
        Launch.start(null).pause().stop().destroy();
        AlarmManager alarms = (AlarmManager) m_app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Robolectric's clock stands still here, so the alarm time equals now plus 3000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 3000, alarm.triggerAtTime);
        // Destroy also kills this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void runOnJavaThreadPostsToTheMainLooper() {
        Main main = Launch.start(null).get();
        Looper[] ranOn = new Looper[1];
        main.runOnJavaThread(() -> ranOn[0] = Looper.myLooper());
        // Not run yet: runOnJavaThread only posts the runnable, and idling the main looper runs it
        // there.
        assertNull(ranOn[0]);
        ShadowLooper.idleMainLooper();
        assertSame(Looper.getMainLooper(), ranOn[0]);
    }

    @Test
    public void createObjectFromJsonSetsPublicFieldsByName() throws Exception {
        Main main = Launch.start(null).get();
        // The class key names the type to build, and every other key sets the public field with
        // the same name.
        JSONObject json = new JSONObject().put("class", ZenSocialSDKAdapterConfigFacebook.class.getName()).put("device_id", "abc");
        assertEquals("abc", ((ZenSocialSDKAdapterConfigFacebook) main.createObjectFromJson(json)).device_id);
        // An unknown field makes the whole result null; put adds the field to the same object and
        // returns it.
        assertNull(main.createObjectFromJson(json.put("no_such_field", "x")));
    }
}
