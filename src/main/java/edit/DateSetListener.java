/*
 * Adapts the framework's date-picker callback to a three-argument form: the default method drops
 * the DatePicker view and forwards year, month and day unchanged.
 */
package edit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** Receives the date picked in a date picker; month is 0-based as in Calendar. */
public interface DateSetListener extends DatePickerDialog.OnDateSetListener {
    void onDateSet(int year, int month, int dayOfMonth);

    @Override
    default void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        onDateSet(year, month, dayOfMonth);
    }
}
