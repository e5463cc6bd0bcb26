/*
 * A field name offered in a pick list.
 */
package app.loan;

/** One choice of a picker; name is the value that gets stored. */
public class ListItem {
    public final String name;

    public ListItem(String name) {
        this.name = name;
    }
}
