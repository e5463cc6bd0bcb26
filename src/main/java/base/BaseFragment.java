/*
 * Base screen that records its host's context and that context's application context on attach,
 * for subclasses to use. It also measures the room the activity's content area gives a screen.
 */
package base;

import android.app.Activity;
import android.content.Context;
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
        // The application context outlives the host activity, so this value stays usable after
        // that activity is gone.
        this.appContext = context.getApplicationContext();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** Height in pixels of the activity's content area; the screen's height until it is laid out. */
    public int getContentHeight() {
        View content = getActivity().findViewById(android.R.id.content);
        // While the content view still reports a height of 0, as it does before its first layout
        // pass, this returns the display height instead.
        return content.getHeight() > 0 ? content.getHeight() : getResources().getDisplayMetrics().heightPixels;
    }
}
