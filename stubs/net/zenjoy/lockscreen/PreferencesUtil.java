// Stand-in for the lock screen library: its settings, kept in SharedPreferences across launches.
package net.zenjoy.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    private final SharedPreferences mPreferences;

    private PreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences("lockscreen", Context.MODE_PRIVATE);
    }

    public static PreferencesUtil getInstance(Context context) {
        return new PreferencesUtil(context.getApplicationContext());
    }

    public boolean isLockScreenConfigValid() {
        return mPreferences.getBoolean("config_valid", false);
    }

    void setLockScreenConfigValid(boolean valid) {
        mPreferences.edit().putBoolean("config_valid", valid).apply();
    }

    public boolean getLockScreenEnabled() {
        return mPreferences.getBoolean("enabled", false);
    }

    public void setLockScreenEnabled(boolean enabled) {
        mPreferences.edit().putBoolean("enabled", enabled).apply();
    }
}
