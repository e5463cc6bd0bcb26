/*
 * Shows each ListItem's name on one line. When a listener with a SelectionView is set, names equal
 * to either of that view's two values are passed with their holder to HistoryTask(6, ...) to
 * update the row's foreground.
 */
package app.adapter;

import android.content.Context;

import app.history.HistoryTask;
import app.listener.SelectionListener;
import app.loan.ListItem;
import app.loan.SelectionView;
import app.util.ApiLevel;

/** The ListItem choices of a picker; a choice already shown in one of its slots is dimmed. */
public class OptionAdapter extends ItemAdapter {
    /** Receives the picks; null while nothing does, and then a pick is ignored. */
    public SelectionListener listener;

    public OptionAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void bind(ItemHolder holder, Object item) {
        String name = ((ListItem) item).name;
        holder.firstText.setText(name);
        SelectionView view = listener == null ? null : listener.view;
        if (view != null && (name.equals(view.firstValue) || name.equals(view.secondValue))) {
            new HistoryTask(6, this, holder).updateForeground();
        } else if (ApiLevel.atLeastMarshmallow) {
            holder.rootView.setForeground(null);
        }
    }
}
