// Stand-in for AndroidX's LinearLayoutManager: the orientation items are laid out in, and the list laid out.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    /** 0 horizontal, VERTICAL vertical. */
    public int mOrientation;
    public RecyclerView mRecyclerView;

    /**
     * Leaves mOrientation at 0, horizontal, unlike AndroidX, whose manager starts vertical.
     */
    public LinearLayoutManager(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }
}
