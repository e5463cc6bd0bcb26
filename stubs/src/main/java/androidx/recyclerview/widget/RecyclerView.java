// Stand-in for AndroidX's RecyclerView: the view a pager shows its adapter's items in.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    /** The adapter, or null. */
    public n0_2 E;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The number of the adapter's items; 0 without an adapter. */
    public int C() {
        return E == null ? 0 : E.b();
    }
}
