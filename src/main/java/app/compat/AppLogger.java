package app.compat;

/**
 * The app's log tags and logger.
 */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    /**
     * The log tag of a component: its name, cut to the platform's 23 characters.
     */
    public static String tag(String name) {
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    public static AppLogger get() {
        return INSTANCE;
    }
}
