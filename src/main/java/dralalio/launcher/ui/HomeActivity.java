/*
 * Launcher home screen that shows the installed apps in a grid, with an app drawer and a search
 * bar layered over it. onCreate wires views, settings and listeners, restores the saved drawer
 * state and scroll position, and onDestroy removes the same listeners. The drawerOpen and
 * searchVisible flags are updated next to each controller call so back presses, new intents and
 * saves see the current state. Layout is rebuilt through resetLayout whenever size, configuration
 * or any preference changes, and that rebuild also dismisses search.
 */
package dralalio.launcher.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import java.util.function.Supplier;

import androidx.constraintlayout.widget.Guideline;

import app.compat.ScrollStateListener;
import app.compat.SearchCallbacks;
import app.compat.HomeState;
import app.compat.IconGrid;
import app.compat.AppDrawerController;
import app.compat.AppListAdapter;
import app.compat.SettingsStore;
import app.compat.WallpaperHelper;
import app.compat.ValueProvider;
import app.compat.LazyUtils;
import app.compat.DockLayout;
import app.compat.SearchBar;
import app.compat.WindowCallbacks;
import app.compat.FolderView;
import app.compat.IconCache;
import app.compat.PageIndicator;
import app.compat.WidgetHost;
import app.compat.TransitionController;
import app.compat.DragController;
import app.compat.HomeActivityCompanion;
import app.compat.MenuController;
import app.compat.SearchField;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;
import dralalio.launcher.theming.BackgroundTintView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.manager.Protect;

/**
 * Launcher home screen activity.
 */
public final class HomeActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, ScrollStateListener, SearchCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, View.OnLayoutChangeListener {
    public static final HomeActivityCompanion Companion;
    public View bottomBar;
    public View topBar;
    public AppListAdapter appListAdapter;
    public SearchField searchField;
    public ViewGroup rootLayout;
    /**
     * Kept in step by hand with appDrawerController; every open or close call is paired with an
     * update here.
     */
    public boolean drawerOpen = false;
    public AppDrawerController appDrawerController;
    public PageIndicator pageIndicator;
    public SettingsStore settingsStore;
    public FloatingActionButton addFolderButton;
    public SearchBar searchBar;
    public MenuController menuController;
    public boolean searchVisible = false;
    public HomeState homeState;
    public DragController dragController;
    public Guideline leftGuideline;
    public Guideline rightGuideline;
    public ScrollbarView scrollbarView;
    public WidgetHost widgetHost;
    public BackgroundTintView backgroundTintView;
    public WallpaperHelper wallpaperHelper;
    public FolderView folderView;
    public DockLayout dockLayout;
    public ScrollbarHandle scrollbarHandle;
    public IconGrid iconGrid;
    public Guideline bottomGuideline;
    /**
     * Lazily built holder that getTransitionController unwraps on each call.
     */
    public final Object valueProvider = LazyUtils.createLazy(3, new ValueProvider(16, this));
    /**
     * Registered with the application as component callbacks in onCreate and removed in onDestroy.
     */
    public final IconCache iconCache = new IconCache(29);

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The top bar takes the status bar height as top padding and the bottom bar takes the
        // navigation bar height as bottom padding, while side padding stays as it was. The insets
        // are returned unconsumed so child views still receive them.
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        topBar.setPadding(topBar.getPaddingLeft(), bars.top, topBar.getPaddingRight(), topBar.getPaddingBottom());
        bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(), bars.bottom);
        return insets;
    }

    /**
     * Clearing the cache before reload makes the adapter fetch fresh icons rather than reuse stale
     * ones.
     */
    public final void refreshIcons() {
        iconCache.clear();
        appListAdapter.reload();
    }
    public final void openAppDrawer() {
        appDrawerController.open();
        drawerOpen = true;
    }
    @Override
    public final boolean isDrawerOpen() {
        return drawerOpen;
    }

    public final void setWallpaperVisible(boolean visible) {
        wallpaperHelper.setVisible(visible);
    }

    @Override
    public final ViewGroup getRootLayout() {
        return rootLayout;
    }
    @Override
    public final int getCurrentPage() {
        // Divides the first visible index by the number of laid-out children. With 20 children and
        // first position 40 the page is 2; an empty grid returns 0 instead of dividing by zero.
        int visible = iconGrid.getChildCount();
        return visible == 0 ? 0 : iconGrid.getFirstVisiblePosition() / visible;
    }
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for insets again once attached, so the bar padding is applied on the first pass.
        rootLayout.requestApplyInsets();
    }
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        resetLayout();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings must be available before resetLayout runs further down.
        settingsStore = ((LauncherApplication) getApplication()).services.settings;
        setContentView(R.layout.activity_home);
        rootLayout = findViewById(R.id.rootLayout);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
        searchBar = findViewById(R.id.searchBar);
        searchField = findViewById(R.id.searchField);
        iconGrid = findViewById(R.id.iconGrid);
        appDrawerController = new AppDrawerController(findViewById(R.id.appDrawer));
        wallpaperHelper = new WallpaperHelper(getWindow());
        appListAdapter = new AppListAdapter(this, iconCache);
        iconGrid.setAdapter(appListAdapter);
        iconGrid.setOnItemClickListener((parent, item, position, id) -> startActivity(appListAdapter.getLaunchIntent(position)));
        searchField.addTextChangedListener(appListAdapter);
        bottomBar.setOnClickListener(v -> openAppDrawer());
        settingsStore.prefs.registerOnSharedPreferenceChangeListener(this);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        rootLayout.addOnLayoutChangeListener(this);
        rootLayout.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
        // The cache itself receives the application's memory callbacks.
        getApplication().registerComponentCallbacks(iconCache);
        homeState = new HomeState(getSharedPreferences("home_state", MODE_PRIVATE));
        // Reopens the drawer if it was open when state was last saved in onPause.
        if (homeState.drawerOpen) {
            openAppDrawer();
        }
        resetLayout();
        // Passing false means the startup intent never closes the drawer that was just restored.
        handleLaunchIntent(getIntent(), false);
    }
    @Override
    public final void onDestroy() {
        settingsStore.prefs.unregisterOnSharedPreferenceChangeListener(this);
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        rootLayout.removeOnLayoutChangeListener(this);
        rootLayout.setOnApplyWindowInsetsListener(null);
        searchField.removeTextChangedListener(appListAdapter);
        getApplication().unregisterComponentCallbacks(iconCache);
        super.onDestroy();
    }
    @Override
    public final void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        getTransitionController().onEnterAnimationComplete();
    }
    @Override
    public final void onGlobalLayout() {
        // Scrolls to the saved position once after the first layout. The listener then removes
        // itself so later layouts do not jump the grid back.
        iconGrid.setSelection(homeState.gridPosition);
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back first dismisses search, leaving the drawer open. Only the next press closes the
        // drawer. The key is always consumed, so the superclass back handling never runs.
        if (searchVisible) {
            hideSearchBar();
        } else {
            appDrawerController.close();
            drawerOpen = false;
        }
        return true;
    }
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Resets only when width or height changes, for example a width going from 1080 to 2400 on
        // rotation. A move with the same size is ignored.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            resetLayout();
        }
    }
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A launch that reaches the running activity counts as a new intent, so it can reset the
        // screen.
        handleLaunchIntent(intent, true);
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Persists state on every pause, so a later recreate can restore it in onCreate and
        // onGlobalLayout.
        saveState();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Icons are reloaded on each resume to pick up changes made while the activity was in the
        // background.
        refreshIcons();
    }
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key, whichever it is, triggers a full reset, which also closes search and clears its
        // text.
        resetLayout();
    }
    @Override
    public final void onStart() {
        super.onStart();
    }
    @Override
    public final void onStop() {
        super.onStop();
    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getTransitionController().onWindowFocusChanged(hasFocus);
    }
    @Override
    public final TransitionController getTransitionController() {
        // The object is cast to Supplier and its value to TransitionController. Either cast throws
        // ClassCastException if the stored type differs.
        return (TransitionController) ((Supplier<?>) valueProvider).get();
    }
    @Override
    public final void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        // Opens the drawer and shows the search bar before any text is set. A null query leaves
        // the field as it was, and selectAll then marks whatever text the field holds.
        showSearchBar();
        if (initialQuery != null) {
            searchField.setText(initialQuery);
        }
        if (selectInitialQuery) {
            searchField.selectAll();
        }
    }
    @Override
    public final void setWindowCallbacks(WindowCallbacks windowCallbacks) {
        getTransitionController().setWindowCallbacks(windowCallbacks);
    }

    public final void handleLaunchIntent(Intent intent, boolean isNewIntent) {
        // Only a repeated ACTION_MAIN returns the screen to its plain state with search hidden and
        // the drawer closed. Other actions, or a null action, change nothing.
        if (isNewIntent && Intent.ACTION_MAIN.equals(intent.getAction())) {
            hideSearchBar();
            appDrawerController.close();
            drawerOpen = false;
        }
    }
    @Override
    public final boolean isSearchVisible() {
        return searchVisible;
    }
    public final void showSearchBar() {
        // Search lives in the drawer, so the drawer is opened first.
        openAppDrawer();
        searchBar.setVisibility(View.VISIBLE);
        searchField.requestFocus();
        searchVisible = true;
    }
    public final void resetLayout() {
        // Column count and wallpaper visibility come from settings. Hiding search here means every
        // rebuild drops a query in progress.
        iconGrid.setNumColumns(settingsStore.getGridColumns());
        setWallpaperVisible(settingsStore.isWallpaperShown());
        hideSearchBar();
    }

    private void hideSearchBar() {
        // The text is cleared before hiding, so the next showSearchBar starts with an empty field.
        searchField.setText("");
        searchBar.setVisibility(View.GONE);
        searchVisible = false;
    }

    public final void saveState() {
        // Stores the drawer flag and the grid's first visible index. onCreate reads
        // homeState.drawerOpen back and onGlobalLayout reads homeState.gridPosition.
        homeState.save(drawerOpen, iconGrid.getFirstVisiblePosition());
    }

    static {
        Protect.classesInit0(2);
        Companion = new HomeActivityCompanion();
    }
}
