// Stand-in for AndroidX's LinearLayoutManager: the orientation items are laid out in, and the view laid out.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearLayoutManager {
    /** 0 horizontal, 1 vertical. */
    public int p;
    public View b;

    public LinearLayoutManager(View view) {
        b = view;
    }
}
