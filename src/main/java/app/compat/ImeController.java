package app.compat;

/**
 * Holds the keyboard host through which WindowInsetsControllerImpl hides the IME.
 */
public final class ImeController {
    public final ImeHost target;

    public ImeController(ImeHost target) {
        this.target = target;
    }
}
