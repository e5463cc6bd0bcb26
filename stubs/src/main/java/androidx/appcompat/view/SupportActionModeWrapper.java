// Stand-in for AppCompat's SupportActionModeWrapper: the framework ActionMode view of an AppCompat action mode.
package androidx.appcompat.view;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class SupportActionModeWrapper extends ActionMode {
    public final Context mContext;
    public final androidx.appcompat.view.ActionMode mWrappedObject;

    public SupportActionModeWrapper(Context context, androidx.appcompat.view.ActionMode mode) {
        mContext = context;
        mWrappedObject = mode;
    }

    @Override
    public void setTitle(CharSequence title) {
        mWrappedObject.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        mWrappedObject.setTitle(mContext.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mWrappedObject.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        mWrappedObject.setSubtitle(mContext.getString(resId));
    }

    @Override
    public void setCustomView(View view) {
        mWrappedObject.setCustomView(view);
    }

    @Override
    public void invalidate() {
        mWrappedObject.invalidate();
    }

    @Override
    public void finish() {
        mWrappedObject.finish();
    }

    @Override
    public Menu getMenu() {
        // Returns the mode's menu as it is, where AppCompat wraps it in a MenuWrapperICS.
        return mWrappedObject.getMenu();
    }

    @Override
    public CharSequence getTitle() {
        return mWrappedObject.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return mWrappedObject.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return mWrappedObject.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Makes a new platform inflater on each call, where AppCompat returns the wrapped mode's
        // own inflater.
        return new MenuInflater(mContext);
    }
}
