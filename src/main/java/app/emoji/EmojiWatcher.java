/*
 * Every TextWatcher callback is empty and the constructor keeps no reference to its EditText, so
 * attaching one leaves the text, cursor and spans as they are.
 */
package app.emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Follows the edits of one emoji-aware input. No emoji processor is bundled with the app, so the
 * text is left as typed.
 */
public class EmojiWatcher implements TextWatcher {
    public EmojiWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
