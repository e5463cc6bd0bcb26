/*
 * Base class for the list adapters. It owns the row list and a row layout id, and builds an
 * ItemHolder for each newly inflated row. Subclasses only implement bind, which copies one row
 * into the holder's texts. rows starts empty, so the list shows nothing until a subclass assigns
 * it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter whose rows are ItemHolders over one row layout. */
public abstract class ItemAdapter extends BaseAdapter {
    public final Context context;
    public List<?> rows = new ArrayList<>();
    private final int rowLayout;

    protected ItemAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ItemHolder tags its own root view, so both new and recycled views give their
        // holder back through getTag below.
        View view = convertView != null ? convertView
                : new ItemHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false)).rootView;
        bind((ItemHolder) view.getTag(), rows.get(position));
        return view;
    }

    protected abstract void bind(ItemHolder holder, Object item);
}
