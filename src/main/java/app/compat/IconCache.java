/*
 * Caches app icons by component name in an access-ordered LinkedHashMap, dropping the least
 * recently used entry once the size goes above maxSize. getIcon asks the PackageManager for an
 * icon only when it is not in the map. Both memory callbacks clear the whole map, and getIcon and
 * these callbacks synchronize on the cache.
 */
package app.compat;

import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App icons by component. At most maxSize are kept, the least recently used going first, and the
 * cache empties itself when the system asks for memory.
 */
public final class IconCache extends LinkedHashMap<ComponentName, Drawable> implements ComponentCallbacks2 {
    public final int maxSize;

    public IconCache(int maxSize) {
        // The third argument, true, turns on access order, so a get moves its entry to the end and
        // the eldest entry is the least recently used.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    public synchronized Drawable getIcon(ActivityInfo info, PackageManager packageManager) {
        ComponentName component = new ComponentName(info.packageName, info.name);
        Drawable icon = get(component);
        if (icon == null) {
            icon = info.loadIcon(packageManager);
            put(component, icon);
        }
        return icon;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<ComponentName, Drawable> eldest) {
        // LinkedHashMap asks this after each put: with maxSize 2, a third distinct icon removes
        // the one used longest ago.
        return size() > maxSize;
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        // Every trim level clears the cache completely.
        clear();
    }

    @Override
    public synchronized void onLowMemory() {
        clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
