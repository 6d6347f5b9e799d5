/*
 * Holds the notification on/off choice in memory, loads it from a private preferences file with
 * getFromCache and writes it back with saveToCache. The setter changes only the object, so
 * saveToCache must follow for the choice to outlive it.
 */
package core.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings, kept in SharedPreferences.
 */
public class SettingApp {
    private static final String PREFERENCES = "SettingApp";
    private static final String KEY_ENABLED_NOTIFICATION = "enabledNotification";

    private boolean enabledNotification = true;

    public static SettingApp getFromCache(Context context) {
        SettingApp settingApp = new SettingApp();
        // An absent key reads as true, so a fresh install starts with notifications on.
        settingApp.enabledNotification = preferences(context).getBoolean(KEY_ENABLED_NOTIFICATION, true);
        return settingApp;
    }

    public boolean isEnabledNotification() {
        return enabledNotification;
    }

    public void setEnabledNotification(boolean enabledNotification) {
        this.enabledNotification = enabledNotification;
    }

    public void saveToCache(Context context) {
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // value for the next getFromCache.
        preferences(context).edit().putBoolean(KEY_ENABLED_NOTIFICATION, enabledNotification).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
