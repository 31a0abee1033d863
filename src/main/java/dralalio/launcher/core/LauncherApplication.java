package dralalio.launcher.core;

import android.app.Application;

import app.compat.AppStartupHelper;
import app.compat.AppServices;

import np.manager.Protect;

public final class LauncherApplication extends Application {
    public static final AppStartupHelper Companion;
    public static boolean initialized;

    public AppServices services;

    public static boolean debugMode;

    @Override
    public final native void onCreate();

    @Override
    public final native void onTerminate();

    @Override
    public final native void onTrimMemory(int level);

    static {
        // Runs before Companion is assigned; static initializers execute top to bottom, so
        // swapping these lines changes what is set up first.
        Protect.classesInit0(3);
        Companion = new AppStartupHelper();
    }
}
