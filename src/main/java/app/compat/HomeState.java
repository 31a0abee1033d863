package app.compat;

import android.content.SharedPreferences;

/**
 * The home screen's drawer state and grid position, kept in preferences across instances.
 */
public final class HomeState {
    public final SharedPreferences prefs;
    public final boolean drawerOpen;
    public final int gridPosition;

    public HomeState(SharedPreferences prefs) {
        this.prefs = prefs;
        this.drawerOpen = prefs.getBoolean("drawer_open", false);
        this.gridPosition = prefs.getInt("grid_position", 0);
    }

    public void save(boolean drawerOpen, int gridPosition) {
        prefs.edit().putBoolean("drawer_open", drawerOpen).putInt("grid_position", gridPosition).apply();
    }
}
