/*
 * Runs when the keypad's slide-out animation ends. It swaps the keypad for its back view and the
 * results, has the LoanTableUpdater fill the table, then calls onKeypadHide on the LoanFragment.
 */
package app.loan;

import android.view.View;
import android.view.animation.Animation;

import task.LoanTableUpdater;

/** When the keypad has slid out: shows the results and fills the table. */
public final class KeypadSlideOutListener implements Animation.AnimationListener {

    public final LoanFragment owner;
    public final LoanTableUpdater updater;

    public KeypadSlideOutListener(final LoanFragment owner, final LoanTableUpdater updater) {
        this.owner = owner;
        this.updater = updater;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.keypadView.setVisibility(View.GONE);
        owner.keypadBackView.setVisibility(View.VISIBLE);
        owner.resultLayout.setVisibility(View.VISIBLE);
        // The table is filled only once the result layout is visible, and onKeypadHide comes after
        // that.
        updater.update();
        owner.onKeypadHide();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
