package dralalio.launcher.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.Guideline;

import app.compat.Mrp5revLaZWnK;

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

import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;
import dralalio.launcher.theming.BackgroundTintView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.manager.Protect;

/**
 * Launcher home screen activity.
 */
public final class HomeActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, ScrollStateListener, SearchCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, View.OnLayoutChangeListener {
    /**
     * This activity is its own layout, scroll, search and preference listener, so all of those
     * callbacks arrive on this one instance.
     */
    public static final HomeActivityCompanion Companion;
    /**
     * These references are null until assigned after construction, since instance fields default
     * to null.
     */
    public View bottomBar;
    public View topBar;
    public AppListAdapter appListAdapter;
    public SearchField searchField;
    public ViewGroup rootLayout;
    /**
     * Starts false for every new instance of the activity.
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
     * Built during construction, so the ValueProvider receives this activity before onCreate has
     * run; the field is typed Object and needs a cast.
     */
    public final Object valueProvider = LazyUtils.createLazy(3, new ValueProvider(16, this));
    public final IconCache iconCache = new IconCache(29);

    @Override
    public final native Mrp5revLaZWnK onApplyWindowInsets(View view, Mrp5revLaZWnK insets);

    public final native void refreshIcons();
    public final native void openAppDrawer();
    @Override
    public final native boolean isDrawerOpen();

    public final native void setWallpaperVisible(boolean visible);

    @Override
    public final native ViewGroup getRootLayout();
    @Override
    public final native int getCurrentPage();
    @Override
    public final native void onAttachedToWindow();
    @Override
    public final native void onConfigurationChanged(Configuration configuration);
    @Override
    public final native void onCreate(Bundle savedInstanceState);
    @Override
    public final native void onDestroy();
    @Override
    public final native void onEnterAnimationComplete();
    @Override
    public final native void onGlobalLayout();
    /**
     * Returning true consumes the key event; returning false lets the default Activity handling
     * run.
     */
    @Override
    public final native boolean onKeyDown(int keyCode, KeyEvent event);
    @Override
    public final native void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom);
    @Override
    public final native void onNewIntent(Intent intent);
    @Override
    public final native void onPause();
    @Override
    public final native void onResume();
    /**
     * Android may pass a null key when the preferences are cleared, so handling cannot assume a
     * named setting.
     */
    @Override
    public final native void onSharedPreferenceChanged(SharedPreferences prefs, String key);
    @Override
    public final native void onStart();
    @Override
    public final native void onStop();
    @Override
    public final native void onWindowFocusChanged(boolean hasFocus);
    @Override
    public final native TransitionController getTransitionController();
    @Override
    public final native void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch);
    @Override
    public final native void setWindowCallbacks(WindowCallbacks windowCallbacks);

    public final native void handleLaunchIntent(Intent intent, boolean isNewIntent);
    @Override
    public final native boolean isSearchVisible();
    public final native void showSearchBar();
    public final native void resetLayout();

    public final native void saveState();

    static {
        // Runs before Companion is assigned; static initializers execute top to bottom, so
        // swapping these lines changes what is set up first.
        Protect.classesInit0(2);
        Companion = new HomeActivityCompanion();
    }
}
