package app.compat;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The services the application shares with its activities.
 */
public final class AppServices {
    public final SettingsStore settings;

    public AppServices(Context context) {
        this.settings = new SettingsStore(PreferenceManager.getDefaultSharedPreferences(context));
    }
}
