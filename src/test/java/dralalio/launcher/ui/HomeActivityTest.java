/*
 * Exercises HomeActivity under Robolectric with two sample apps registered before each build. The
 * list therefore holds Clock, Notes and one entry the test did not add, Launcher, sorted by label.
 * Tests read state through the activity's fields and drive it through clicks, key events,
 * lifecycle calls on controller and preference writes. They idle the main looper so that posted
 * work runs before results are checked.
 */
package dralalio.launcher.ui;

import static dralalio.launcher.LauncherStart.addSampleApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.compat.WindowCallbacks;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private ComponentName clock;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        addSampleApp("org.example.notes", "Notes");
        // Clock is kept because it sorts first, so a tap on position 0 must start it.
        clock = addSampleApp("org.example.clock", "Clock");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private List<String> shownLabels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < home.appListAdapter.getCount(); i++) {
            labels.add(home.appListAdapter.getLabel(i));
        }
        return labels;
    }

    private boolean back() {
        // Only the down event is sent. The result says whether the activity consumed the key.
        return home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void listsTheLaunchableAppsByLabelAndATapStartsOne() {
        assertEquals(List.of("Clock", "Launcher", "Notes"), shownLabels());
        home.iconGrid.performItemClick(null, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(clock, started.getComponent());
    }

    @Test
    public void theBottomBarOpensTheDrawerAndBackClosesSearchThenTheDrawer() {
        home.findViewById(R.id.bottomBar).performClick();
        assertTrue(home.isDrawerOpen());
        assertEquals(View.VISIBLE, home.findViewById(R.id.appDrawer).getVisibility());
        home.showSearchBar();

        // Back is consumed in layers: the first press closes search but leaves the drawer open,
        // and the second closes the drawer.
        assertTrue(back());
        assertFalse(home.isSearchVisible());
        assertEquals(View.GONE, home.searchBar.getVisibility());
        assertTrue(home.isDrawerOpen());
        assertTrue(back());
        assertFalse(home.isDrawerOpen());
        assertEquals(View.GONE, home.findViewById(R.id.appDrawer).getVisibility());
        // With nothing left to close, back is still consumed and the home activity does not
        // finish.
        assertTrue(back());
        assertFalse(home.isFinishing());
    }

    @Test
    public void searchFiltersTheAppsAsTheUserTypes() {
        // startSearch shows the search bar, opens the drawer and filters without regard to case.
        // Selecting the initial query marks all three characters of CLO, which is the selection
        // length checked below.
        home.startSearch("CLO", true, null, false);
        assertTrue(home.isSearchVisible());
        assertTrue(home.isDrawerOpen());
        assertEquals(List.of("Clock"), shownLabels());
        assertEquals(3, home.searchField.getSelectionEnd() - home.searchField.getSelectionStart());
        home.searchField.setText("nothing like it");
        assertEquals(List.of(), shownLabels());
    }

    @Test
    public void pressingHomeClosesSearchAndTheDrawer() {
        home.showSearchBar();
        // A MAIN/HOME intent reaching the running activity closes search and the drawer and clears
        // the filter, so all three apps show again.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isSearchVisible());
        assertFalse(home.isDrawerOpen());
        assertEquals(List.of("Clock", "Launcher", "Notes"), shownLabels());
    }

    @Test
    public void aPreferenceChangeReappliesColumnsAndWallpaperEvenWithANullKey() {
        home.openAppDrawer();
        home.settingsStore.prefs.edit().putInt("grid_columns", 3).putBoolean("show_wallpaper", false).commit();
        // Idling lets the reapply triggered by the preference change run, giving 3 columns and no
        // wallpaper flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, home.iconGrid.getNumColumns());
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);

        home.showSearchBar();
        // The change from clear() comes with a null key. It must still trigger a full reapply,
        // which restores the defaults of 4 columns and a shown wallpaper and also closes search.
        home.settingsStore.prefs.edit().clear().commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, home.iconGrid.getNumColumns());
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
        assertFalse(home.isSearchVisible());
    }

    @Test
    public void leavingSavesDrawerAndGridPositionForANewInstance() {
        for (int i = 0; i < 80; i++) {
            // Eighty more apps make the grid long enough to scroll well past its first rows.
            addSampleApp("org.example.app" + i, "App " + (100 + i));
        }
        controller.pause().resume();
        home.openAppDrawer();
        home.iconGrid.setSelection(60);
        shadowOf(Looper.getMainLooper()).idle();
        int position = home.iconGrid.getFirstVisiblePosition();
        assertTrue(position > 0);
        assertTrue(home.getCurrentPage() > 0);
        controller.pause().stop().destroy();

        // The new instance gets no saved bundle, so the open drawer and the grid position must
        // come from state the old instance stored when it left.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isDrawerOpen());
        assertEquals(position, again.iconGrid.getFirstVisiblePosition());
    }

    @Test
    public void windowInsetsPadTheBars() {
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 30, 0, 40)).build();
        // The top system-bar inset of 30 becomes the top bar's top padding, and the bottom inset
        // of 40 becomes the bottom bar's bottom padding.
        home.getRootLayout().dispatchApplyWindowInsets(insets);
        assertEquals(30, home.topBar.getPaddingTop());
        assertEquals(40, home.bottomBar.getPaddingBottom());
    }

    @Test
    public void windowCallbacksHearOfFocusAndTheEnterAnimation() {
        List<String> heard = new ArrayList<>();
        home.setWindowCallbacks(new WindowCallbacks() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                heard.add("focus " + hasFocus);
            }

            @Override
            public void onEnterAnimationComplete() {
                heard.add("entered");
            }
        });
        home.onWindowFocusChanged(false);
        home.onEnterAnimationComplete();
        // Both events reach the registered callbacks in the order they happened.
        assertEquals(List.of("focus false", "entered"), heard);
    }

    @Test
    public void memoryTrimAndRefreshEmptyTheIconCache() {
        home.openAppDrawer();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the drawer loads one icon for each listed app: Clock, Launcher and Notes.
        assertEquals(3, home.iconCache.size());
        // A low-memory trim delivered to the application empties the cache.
        home.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, home.iconCache.size());

        shadowOf(Looper.getMainLooper()).idle();
        addSampleApp("org.example.camera", "Camera");
        home.refreshIcons();
        // refreshIcons drops the cached icons and reloads the list, which now includes Camera,
        // sorted first.
        assertEquals(0, home.iconCache.size());
        assertEquals(List.of("Camera", "Clock", "Launcher", "Notes"), shownLabels());
    }
}
