package app.compat;

/**
 * Shows and hides system bars and the IME, and sets the bars' light appearance.
 */
public abstract class WindowInsetsControllerBase {
    public abstract void show();

    public abstract void hide(int types);

    public abstract void setAppearanceLightStatusBars(boolean light);

    public abstract void setAppearanceLightNavigationBars(boolean light);
}
