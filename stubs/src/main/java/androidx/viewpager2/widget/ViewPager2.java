// Stand-in for AndroidX's ViewPager2: a view paging over its list's adapter items, in the layout manager's orientation.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {
    public final RecyclerView mRecyclerView;
    public final LinearLayoutManager mLayoutManager;
    /** Whether the user may change pages. */
    public boolean mUserInputEnabled = true;
    /** The current item. */
    public int mCurrentItem;

    public ViewPager2(Context context) {
        super(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(mRecyclerView);
    }
}
