package app.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field whose query filters the app grid.
 */
public class SearchField extends EditText {
    public SearchField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
