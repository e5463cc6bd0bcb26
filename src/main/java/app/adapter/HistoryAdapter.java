/*
 * Lists the rows of one history table in the platform's two-line layout. refresh runs at
 * construction and whenever the caller wants fresh data. It reads from the preferences which two
 * row fields to show, fetches the table's cached rows through rowsOf, and redraws the list. bind
 * then reads those two fields from each row by reflection through fieldText, after field has
 * mapped memo to title for the unit-price table. A field name that a table's rows lack shows as an
 * empty line rather than failing.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.db.HistoryTable;
import app.db.MeasureTable;
import app.db.RecordTable;
import app.prefs.StorageUtil;
import storage.ItemTable;

/**
 * The rows of one history table, newest first, each showing two of its fields. table indexes
 * R.array.history_tables.
 */
public class HistoryAdapter extends ItemAdapter {
    /**
     * Used when the preferences hold no choice. The same two keys serve every table, so one choice
     * applies to all of them.
     */
    public static final String FIRST_DEFAULT = "date";
    public static final String SECOND_DEFAULT = "memo";
    /** The unit-price history keeps its memo as the title. */
    public static final int UNIT_PRICE_TABLE = 10;

    public final int table;
    private String firstField;
    private String secondField;

    public HistoryAdapter(Context context, int table) {
        super(context, android.R.layout.simple_list_item_2);
        this.table = table;
        refresh();
    }

    /** The cached rows of table, loaded once by the table's own singleton. */
    public static List<?> rowsOf(Context context, int table) {
        // Example: table 4 gives the HealthHistory rows, and any index outside 0 to 12, such as 13
        // or -1, falls to ItemTable's rows. For 0 to 12 the list returned is the cache's own rows
        // field, not a copy, so a row that TableCache.update replaces shows here after the next
        // redraw.
        switch (table) {
            case 0: return RecordTable.getLoanTable(context).rows;
            case 1: return HistoryTable.getCalcTable(context).rows;
            case 2: return HistoryTable.getDiscountTable(context).rows;
            case 3: return RecordTable.getFuelTable(context).rows;
            case 4: return MeasureTable.getHealthTable(context).rows;
            case 5: return HistoryTable.getInterestTable(context).rows;
            case 6: return HistoryTable.getPercentTable(context).rows;
            case 7: return RecordTable.getSalaryTable(context).rows;
            case 8: return HistoryTable.getTimeTable(context).rows;
            case 9: return RecordTable.getTipTable(context).rows;
            case 10: return HistoryTable.getUnitPriceTable(context).rows;
            case 11: return RecordTable.getVatTable(context).rows;
            case 12: return MeasureTable.getSizeTable(context).rows;
            default: return ItemTable.getInstance(context).rows;
        }
    }

    /** The value of the row's public field name as text; "" when the row has no such field. */
    public static String fieldText(Object row, String name) {
        try {
            // getField finds public fields only, inherited ones included. A missing or
            // inaccessible field lands in the catch and yields "".
            Object value = row.getClass().getField(name).get(row);
            return value == null ? "" : String.valueOf(value);
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** Reads the rows and the two fields picked for display again, then redraws the list. */
    public void refresh() {
        SharedPreferences prefs = StorageUtil.prefs(context);
        firstField = prefs.getString(StorageUtil.KEY_FIRST, FIRST_DEFAULT);
        secondField = prefs.getString(StorageUtil.KEY_SECOND, SECOND_DEFAULT);
        // Assigned before notifyDataSetChanged so that the list asks getCount about the new rows.
        rows = rowsOf(context, table);
        notifyDataSetChanged();
    }

    /** The field of this table's rows that holds name: the unit-price memo is the title. */
    public String field(String name) {
        // Example: table 10 with "memo" reads the field title, while table 10 with "date", or
        // table 3 with "memo", reads the name unchanged.
        return table == UNIT_PRICE_TABLE && name.equals("memo") ? "title" : name;
    }

    @Override
    protected void bind(ItemHolder holder, Object row) {
        holder.firstText.setText(fieldText(row, field(firstField)));
        holder.secondText.setText(fieldText(row, field(secondField)));
    }
}
