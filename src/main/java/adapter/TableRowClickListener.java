/*
 * Takes an owner and a kind but keeps neither, and onItemClick has an empty body, so attaching
 * this listener makes row clicks do nothing.
 */
package adapter;

import android.view.View;
import android.widget.AdapterView;

/** A table's row click listener; kind 1 (the loan table) acts on no click. */
public class TableRowClickListener implements AdapterView.OnItemClickListener {
    public TableRowClickListener(Object owner, int kind) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
