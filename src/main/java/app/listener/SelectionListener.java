/*
 * Holds the SelectionView that an OptionAdapter's picks are handed back to.
 */
package app.listener;

import app.loan.SelectionView;

/** Hands the picks of an option list to the SelectionView that shows them. */
public class SelectionListener {
    public final SelectionView view;

    public SelectionListener(SelectionView view) {
        this.view = view;
    }
}
