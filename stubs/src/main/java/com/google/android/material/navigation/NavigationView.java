// Stand-in for Material's navigation drawer view: a frame that holds the drawer menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    public NavigationView(Context context) {
        super(context);
    }
}
