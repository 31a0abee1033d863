package app.compat;

import android.app.Activity;

import java.util.function.Supplier;

/**
 * Builds the activity's TransitionController when first asked.
 */
public final class ValueProvider implements Supplier<TransitionController> {
    public final int kind;
    public final Activity activity;

    public ValueProvider(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public TransitionController get() {
        return new TransitionController(activity);
    }
}
