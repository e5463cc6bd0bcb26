/*
 * Runs a callback when an animation finishes, chosen by kind. Kind 1 casts owner to KeypadCallback
 * and calls onKeypadShow, so for that kind the owner must implement it. Start and repeat events do
 * nothing, and neither do end events of any other kind.
 */
package anim;

import android.view.animation.Animation;

import control.KeypadCallback;

/** When a slide-in ends: kind 1 tells the owner (a control.KeypadCallback) that its keypad is shown. */
public final class SlideInListener implements Animation.AnimationListener {

    public final Object owner;
    public final int kind;

    public SlideInListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (kind == 1) {
            ((KeypadCallback) owner).onKeypadShow();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
