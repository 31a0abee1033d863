/*
 * Wraps window-inset type queries, light status and navigation bar appearance toggles, and the SDK
 * extension version lookup as static methods. Each method forwards to one platform call and keeps
 * no state.
 */
package app.compat;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {

    public static int captionBarType(){
        return WindowInsets.Type.captionBar();
    }

    public static int mandatoryGesturesType(){
        return WindowInsets.Type.mandatorySystemGestures();
    }

    public static int systemGesturesType(){
        return WindowInsets.Type.systemGestures();
    }

    public static int displayCutoutType(){
        return WindowInsets.Type.displayCutout();
    }

    public static void setLightStatusBars(WindowInsetsController controller){
        // setSystemBarsAppearance changes only the bits named in the mask, so passing the flag as
        // both value and mask turns light status bars on and leaves the other appearance flags
        // alone.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller){
        // A value of 0 under the same mask clears only the light-status-bar flag.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller){
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller){
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static int getSdkExtensionVersion(){
        // Returns the extension level for the R (API 30) extension SDK, not the device's API
        // level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
