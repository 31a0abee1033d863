/*
 * Holds the platform SDK level, read once from Build.VERSION.SDK_INT when the class loads.
 */
package app.compat;

import android.os.Build;

public abstract class DeviceInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
