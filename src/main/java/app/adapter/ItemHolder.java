/*
 * Looks up a row's text1 and text2 once and stores itself as the root view's tag, so recycled rows
 * skip findViewById. secondText is null for a layout without text2.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

/** The views of one list row. */
public class ItemHolder {
    public final View rootView;
    public final TextView firstText;
    public final TextView secondText;

    public ItemHolder(View rootView) {
        this.rootView = rootView;
        this.firstText = rootView.findViewById(android.R.id.text1);
        this.secondText = rootView.findViewById(android.R.id.text2);
        rootView.setTag(this);
    }
}
