package app.compat;

public interface ScrollStateListener {
    int getCurrentPage();

    boolean isDrawerOpen();
}
