/*
 * Handles a dialog choice according to kind. Only kind 8 acts: it casts owner to a LoanFragment
 * and shares the text that LoanFragment.buildCsv builds for the chosen index, under the menu_send
 * title. For kind 8, owner must therefore be a LoanFragment. Any other kind ignores the click.
 */
package adapter;

import android.content.DialogInterface;

import com.jee.calc.shopping.R;

import app.loan.LoanFragment;
import dialog.DialogHelper;

/** A share-format choice: kind 8 sends the loan table as text (choice 0) or as CSV (choice 1). */
public final class ShareChoiceListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final int kind;

    public ShareChoiceListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 8) {
            LoanFragment fragment = (LoanFragment) owner;
            DialogHelper.share(fragment.context, fragment.getString(R.string.menu_send), LoanFragment.buildCsv(fragment, which));
        }
    }
}
