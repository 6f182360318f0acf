// Stand-in for the lock screen library and its app-check server, which can't be had: init asks no
// server, takes the app check as passed and marks the config valid; the lock screen's start is
// only scheduled, as a broadcast of the library's own action to this package.
package net.zenjoy.lockscreen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class LockScreen {
    private static final String ACTION_START = "net.zenjoy.lockscreen.START";
    public static PolicyInterface policyInterface = null;

    // options: unused by this stand-in.
    public static void init(Context context, Object options, String checkUrl, String checkUrl2) {
        PreferencesUtil.getInstance(context).setLockScreenConfigValid(true);
        if (policyInterface != null) {
            policyInterface.onPolicy();
        }
    }

    public static void pendingStartService(Context context, long delayMs) {
        Intent intent = new Intent(ACTION_START).setPackage(context.getPackageName());
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, operation);
    }
}
