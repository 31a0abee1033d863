package app.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar that holds the search field.
 */
public class SearchBar extends LinearLayout {
    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
