// Stand-in for AndroidX's ViewPager2: a view holding its list as its child and paging over the list's adapter items, in the layout manager's orientation.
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
        addView(mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mRecyclerView);
    }
}
