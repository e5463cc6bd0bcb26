// Stand-in for AndroidX's ViewPager2: pages over an adapter's items; its page actions for accessibility follow its state.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;
import app.restore.RestoreHelper;

public class ViewPager2 extends ViewGroup {
    public final RecyclerView B;
    public final LinearLayoutManager y;
    /** Whether the user may change pages. */
    public boolean J = true;
    /** The current item. */
    public int v;
    private final RestoreHelper accessibilityProvider;

    public ViewPager2(Context context) {
        super(context);
        B = new RecyclerView(context);
        addView(B);
        y = new LinearLayoutManager(B);
        accessibilityProvider = new RestoreHelper(this);
        accessibilityProvider.updatePageAccessibilityActions();
    }

    public void setAdapter(n0_2 adapter) {
        B.E = adapter;
        v = 0;
        accessibilityProvider.updatePageAccessibilityActions();
    }

    /** Shows item, kept within the adapter's items. */
    public void setCurrentItem(int item) {
        n0_2 adapter = B.E;
        if (adapter == null || adapter.b() == 0) {
            return;
        }
        v = Math.max(0, Math.min(item, adapter.b() - 1));
        accessibilityProvider.updatePageAccessibilityActions();
    }

    /** 0 horizontal, 1 vertical. */
    public void setOrientation(int orientation) {
        y.p = orientation;
        accessibilityProvider.updatePageAccessibilityActions();
    }

    public void setUserInputEnabled(boolean enabled) {
        J = enabled;
        accessibilityProvider.updatePageAccessibilityActions();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (accessibilityProvider != null) {
            accessibilityProvider.updatePageAccessibilityActions();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        B.layout(0, 0, right - left, bottom - top);
    }
}
