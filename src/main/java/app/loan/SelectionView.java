/*
 * Lets the user pick which row fields a history list shows on its two lines. The current picks are
 * read from the preference file at construction and shown once the labels are inflated. A tap
 * lists the fields of the shown rows, and a pick goes, through a second list of the two lines, to
 * a kind-6 HistoryTask together with the options list. adapter must be set from outside, as
 * HistoryFragment does, before a tap lists anything.
 */
package app.loan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jee.calc.shopping.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.adapter.HistoryAdapter;
import app.adapter.OptionAdapter;
import app.dialog.DialogUtil;
import app.history.HistoryTask;
import app.listener.SelectionListener;
import app.prefs.StorageUtil;

/**
 * Two slots, the row fields a history list shows on its first and second line. A tap lists the
 * fields of the shown rows; a field picked goes to the slot chosen next.
 */
public class SelectionView extends LinearLayout implements View.OnClickListener {

    /** The labels that show the two slots. */
    public static class Binding {
        public TextView firstLabel;
        public TextView secondLabel;
    }

    public final Context context;
    public final Binding binding = new Binding();
    public String firstValue;
    public String secondValue;
    /** The list whose rows show the two fields. */
    public HistoryAdapter adapter;
    private final OptionAdapter options;

    public SelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Stored picks win; the HistoryAdapter defaults apply when nothing has been saved.
        SharedPreferences prefs = StorageUtil.prefs(context);
        firstValue = prefs.getString(StorageUtil.KEY_FIRST, HistoryAdapter.FIRST_DEFAULT);
        secondValue = prefs.getString(StorageUtil.KEY_SECOND, HistoryAdapter.SECOND_DEFAULT);
        options = new OptionAdapter(context);
        // The options list gets a listener that leads back to this view.
        options.listener = new SelectionListener(this);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        // The labels are children from the layout, so they exist only after inflation, not in the
        // constructor.
        super.onFinishInflate();
        binding.firstLabel = findViewById(R.id.selection_first);
        binding.secondLabel = findViewById(R.id.selection_second);
        setLabel(binding.firstLabel, firstValue);
        setLabel(binding.secondLabel, secondValue);
    }

    public static void setLabel(TextView label, String value) {
        label.setText(value);
    }

    /** Shows the slots' fields in the list again. */
    public void update(boolean redraw) {
        // Does nothing unless redraw is set and a list is attached.
        if (redraw && adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onClick(View view) {
        List<ListItem> fields = new ArrayList<>();
        if (adapter != null && !adapter.rows.isEmpty()) {
            // Field names come from the first row's public non-static fields, inherited ones
            // included, in the order getFields returns, which Java does not fix. With no adapter
            // or no rows, the list is empty.
            for (Field field : adapter.rows.get(0).getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.add(new ListItem(field.getName()));
                }
            }
        }
        // The option rows are replaced on every tap, so they always match the list shown now.
        options.rows = fields;
        options.notifyDataSetChanged();
        CharSequence[] slots = {context.getString(R.string.history_first_line), context.getString(R.string.history_second_line)};
        new AlertDialog.Builder(context).setTitle(R.string.history_fields)
                .setAdapter(options, (dialog, which) -> DialogUtil.showList(context, R.string.history_show_on, slots,
                        new HistoryTask(6, options, fields.get(which))))
                .show();
    }
}
