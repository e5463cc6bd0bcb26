// Stand-in for AppCompat's ActionMode: title, subtitle and custom view kept here; the menu and finishing are the mode's own.
package androidx.appcompat.view;

import android.view.Menu;
import android.view.View;

public abstract class ActionMode {
    private CharSequence title;
    private CharSequence subtitle;
    private View customView;

    public abstract Menu getMenu();

    public abstract void invalidate();

    public abstract void finish();

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View view) {
        customView = view;
    }
}
