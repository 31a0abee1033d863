/*
 * Application subclass that builds the shared AppServices object once the process starts and
 * records in static flags whether startup has finished and whether the app was built debuggable;
 * HomeActivity reads its settings through the services field.
 */
package dralalio.launcher.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.compat.AppStartupHelper;
import app.compat.AppServices;

import np.manager.Protect;

public final class LauncherApplication extends Application {
    public static final AppStartupHelper Companion;
    public static boolean initialized;

    public AppServices services;

    public static boolean debugMode;

    @Override
    public final void onCreate() {
        super.onCreate();
        // services is created before initialized is set, so code that checks the flag can rely on
        // the field being filled.
        services = new AppServices(this);
        initialized = true;
        // Nonzero only when the FLAG_DEBUGGABLE bit is set in the manifest flags.
        debugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public final void onTerminate() {
        initialized = false;
        super.onTerminate();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    static {
        Protect.classesInit0(3);
        Companion = new AppStartupHelper();
    }
}
