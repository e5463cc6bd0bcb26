/*
 * Builds an alert dialog whose only view is a text line showing the row's date in the default
 * locale's long date style. Tapping that line opens a date picker seeded from the same calendar.
 * The calendar in dateHolder is shared: the constructor fills it from the row's stored date text,
 * the text view is drawn from it, and onClick reads year, month and day back out of it. The
 * picker's answer goes to a ForwardingHandler built on this dialog, and refresh asks the adapter
 * to redraw the list.
 */
package dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jee.calc.shopping.db.ShoppingHistoryTable.ShoppingHistoryRow;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.adapter.HistoryAdapter;
import app.ui.ForwardingHandler;
import util.DateStamp;

/** Shows a saved shopping list's date; a tap on the date picks a new one, which is stored at once. */
public class ItemEditDialog extends AlertDialog implements View.OnClickListener {
    public boolean dateChanged;
    public final DateStamp dateHolder = new DateStamp(1);
    public final TextView dateView;
    public final ShoppingHistoryRow item;
    public final Context ownerContext;
    private final HistoryAdapter adapter;

    public ItemEditDialog(Context context, HistoryAdapter adapter, ShoppingHistoryRow item) {
        super(context);
        this.ownerContext = context;
        this.adapter = adapter;
        this.item = item;
        if (item.date != null) {
            try {
                // Parsing uses DateStamp.FORMAT in the US locale, so the stored text reads back
                // the same whatever the device's language. A null date skips parsing and keeps
                // whatever time the holder started with.
                dateHolder.calendar.setTime(new SimpleDateFormat(DateStamp.FORMAT, Locale.US).parse(item.date));
            } catch (ParseException e) {
                // a date in another form leaves the picker at today
            }
        }
        setTitle(item.title);
        dateView = new TextView(context);
        dateView.setText(DateFormat.getDateInstance(DateFormat.LONG).format(dateHolder.calendar.getTime()));
        dateView.setOnClickListener(this);
        setView(dateView);
        // A null listener means OK only dismisses the dialog.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }

    /** Shows the item's stored state in the list behind the dialog. */
    public void refresh() {
        adapter.refresh();
    }

    @Override
    public void onClick(View view) {
        Calendar date = dateHolder.calendar;
        // Calendar.MONTH is 0-based, as DatePickerDialog expects, so the three values pass
        // straight through.
        new DatePickerDialog(getContext(), new ForwardingHandler(this, 0), date.get(Calendar.YEAR),
                date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
