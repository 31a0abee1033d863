package app.compat;

public interface SearchCallbacks {
    boolean isSearchVisible();
}
