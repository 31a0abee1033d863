package app.compat;

import android.content.SharedPreferences;

/**
 * The launcher's settings, read from its preferences.
 */
public final class SettingsStore {
    public static final String KEY_GRID_COLUMNS = "grid_columns";
    public static final String KEY_SHOW_WALLPAPER = "show_wallpaper";

    public final SharedPreferences prefs;

    public SettingsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getGridColumns() {
        return prefs.getInt(KEY_GRID_COLUMNS, 4);
    }

    public boolean isWallpaperShown() {
        return prefs.getBoolean(KEY_SHOW_WALLPAPER, true);
    }
}
