/*
 * Shows and changes which history table is listed. refresh reads the stored index into settings,
 * shows its name from R.array.history_tables and then runs onRefresh. A tap opens the table names
 * in a list dialog whose answer goes to a kind-7 HistoryTask given this view and the names.
 */
package app.loan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jee.calc.shopping.R;

import app.dialog.DialogUtil;
import app.history.HistoryTask;
import app.prefs.StorageUtil;

/** A settings row: which history table the history screen lists, chosen from R.array.history_tables. */
public class SettingsView extends LinearLayout implements View.OnClickListener {

    /** A stored choice: the index under key in the default preference file. */
    public static class Settings {
        public final String key;
        public int index;

        public Settings(String key) {
            this.key = key;
        }
    }

    public final Context context;
    public final Settings settings = new Settings("history_table");
    /** Set once the user has picked a value. */
    public boolean changed;
    public TextView valueText;
    /** Run after each refresh, so the screen shows the chosen table. */
    public Runnable onRefresh;
    private final String[] values;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Loaded once; a stored index is used directly as a position in this array.
        values = context.getResources().getStringArray(R.array.history_tables);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueText = findViewById(R.id.settings_value);
    }

    /** Reads the stored choice again and shows it. */
    public void refresh() {
        // refresh needs valueText, so it must come after inflation; an index never stored reads as
        // 0, the first table.
        settings.index = StorageUtil.prefs(context).getInt(settings.key, 0);
        valueText.setText(values[settings.index]);
        // Run last, so the screen reads the new index.
        if (onRefresh != null) {
            onRefresh.run();
        }
    }

    @Override
    public void onClick(View view) {
        DialogUtil.showList(context, R.string.history_table, values, new HistoryTask(7, this, values));
    }
}
