/*
 * addSampleApp makes a sample activity appear in launcher queries by giving it a label and a
 * MAIN/LAUNCHER filter in Robolectric's package manager; HomeActivityTest reuses it for its own
 * fixtures. start builds HomeActivity through its full lifecycle, opens the drawer with the bottom
 * bar and reads the grid. NATIVE graphics mode makes drawing produce real pixels for the
 * screenshot.
 */
package dralalio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.ui.HomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start: does the host's part under Robolectric. It adds sample launchable apps to the package
 * manager, lets Robolectric start LauncherApplication and HomeActivity from the manifest, opens the
 * drawer, prints the app labels the grid shows and writes a screenshot to target/launcher.png.
 * Run it with: mvn -q test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {
    public static ComponentName addSampleApp(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // nonLocalizedLabel gives the activity a label without needing a string resource. The
        // launcher shows and sorts apps by this label.
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter launchable = new IntentFilter(Intent.ACTION_MAIN);
        launchable.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this MAIN/LAUNCHER filter, queries for launchable activities would not return
        // the component.
        packageManager.addIntentFilterForActivity(component, launchable);
        return component;
    }

    @Test
    public void start() throws Exception {
        addSampleApp("org.example.notes", "Notes");
        addSampleApp("org.example.camera", "Camera");
        addSampleApp("org.example.clock", "Clock");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottomBar).performClick();
        // Runs the work posted to the main looper, so the grid is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast assumes that every grid child is a TextView.
        for (int i = 0; i < home.iconGrid.getChildCount(); i++) {
            System.out.println(((TextView) home.iconGrid.getChildAt(i)).getText());
        }
        View screen = home.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target directory must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launcher.png");
    }
}
