// Stand-in for Material's collapsing toolbar layout: a frame that keeps the last window insets it fits.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.FrameLayout;
import view.InsetsCompat;

public class CollapsingToolbarLayout extends FrameLayout {
    /** The window insets kept for layout, or null when the layout does not fit system windows. */
    public InsetsCompat lastInsets;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }
}
