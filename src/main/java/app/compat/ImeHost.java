/*
 * Hides the soft keyboard by calling the InputMethodManager service with the token of the window
 * holding view, and no flags.
 */
package app.compat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The view whose soft keyboard is hidden.
 */
public final class ImeHost {
    public final View view;

    public ImeHost(View view) {
        this.view = view;
    }

    public void hideIme() {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
