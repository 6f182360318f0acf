package com.brilano.worldtourcasino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.zenjoy.lockscreen.LockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, with Robolectric as its Android host: launches Main as a phone that installed it
 * from Google Play, with the deep link of -Dlink when one is given, and prints what the app shows
 * and logs. Run: mvn -q test -Dtest=Launch [-Dlink=worldtourcasino://open?rk=abc]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static ActivityController<Main> start(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // A launch starts a new process, where no earlier activity is the lock screen's policyInterface.
        LockScreen.policyInterface = null;
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent.setClass(app, Main.class)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    public static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        start(System.getProperty("link"));

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog on screen:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        System.out.println("Log:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  " + item.tag + ": " + item.msg);
        }
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("Activity started: " + started);
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
