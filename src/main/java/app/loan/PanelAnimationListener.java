/*
 * Runs follow-up work when a panel animation on a ResultPanelHolder finishes. Only onAnimationEnd
 * does anything, and the start and repeat callbacks are empty.
 */
package app.loan;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

// Mode 0 swaps the intro view for the content view and fades the overlay in;
// any other mode hides the overlay once its animation ends.
public final class PanelAnimationListener implements Animation.AnimationListener {

    public final int mode;
    public final ResultPanelHolder panel;

    public PanelAnimationListener(final ResultPanelHolder panel, final int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                panel.introView.setVisibility(View.GONE);
                panel.contentView.setVisibility(View.VISIBLE);

                // Fades the overlay from fully transparent to opaque over 300 ms. The overlay is
                // made visible first so the fade can be seen.
                AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
                aa.setDuration(300);
                panel.overlayView.setVisibility(View.VISIBLE);
                panel.overlayView.startAnimation(aa);
                break;
            // Modes 1 and any other value take the same action.
            case 1:
                panel.overlayView.setVisibility(View.GONE);
                break;
            default:
                panel.overlayView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
