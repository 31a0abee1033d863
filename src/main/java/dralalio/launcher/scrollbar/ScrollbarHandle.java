package dralalio.launcher.scrollbar;

/**
 * Named only by an unassigned field of HomeActivity.
 */
public final class ScrollbarHandle {
}
