// Stand-in for AndroidX's RecyclerView: the view a pager shows its adapter's items in.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    /** The adapter, or null. */
    public Adapter mAdapter;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The number of the adapter's items; 0 without an adapter. */
    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    /** The items a list shows. */
    public abstract static class Adapter {
        /** The number of items. */
        public abstract int getItemCount();
    }
}
