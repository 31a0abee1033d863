package app.compat;

/**
 * Named only by an unassigned field of HomeActivity.
 */
public final class MenuController {
}
