/*
 * Bridges InputListener.setText to onTextSet, so implementers write only onTextSet.
 */
package edit;

import app.dialog.InputListener;

/** Receives the text entered in an input dialog. */
public interface TextSetListener extends InputListener {
    void onTextSet(String text);

    @Override
    default void setText(String text) {
        onTextSet(text);
    }
}
