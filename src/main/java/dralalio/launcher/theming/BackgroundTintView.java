package dralalio.launcher.theming;

/**
 * Named only by an unassigned field of HomeActivity.
 */
public final class BackgroundTintView {
}
