package base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The app's screens: keep their host's context and hand data changes to a callback. */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Context appContext;
    public FragmentCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** Height in pixels of the activity's content area (below the status and action bars). */
    public int getContentHeight() {
        View content = getActivity().findViewById(android.R.id.content);
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = frame.height() > 0 ? frame.height() : getResources().getDisplayMetrics().heightPixels;
        android.app.ActionBar bar = getActivity().getActionBar();
        return bar != null && bar.isShowing() ? height - bar.getHeight() : height;
    }
}
