package app.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of app icons in the drawer.
 */
public class IconGrid extends GridView {
    public IconGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
