// Stand-in for AndroidX's RecyclerView.Adapter: the items a list shows.
package androidx.recyclerview.widget;

public abstract class n0_2 {
    /** The number of items. */
    public abstract int b();
}
