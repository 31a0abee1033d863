package app.compat;

/**
 * The app's log tags and logger.
 */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    /**
     * The log tag of a component.
     */
    public static String tag(String name) {
        return name;
    }

    public static AppLogger get() {
        return INSTANCE;
    }
}
