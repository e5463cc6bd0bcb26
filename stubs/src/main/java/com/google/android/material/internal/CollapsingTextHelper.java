// Stand-in for Material's collapsing text helper: the title's paint and typeface, laid out again on change.
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import java.util.Objects;

public class CollapsingTextHelper {
    public final View view;
    public final TextPaint paint = new TextPaint();
    public Typeface typeface;

    public CollapsingTextHelper(View view) {
        this.view = view;
    }

    /** Sets the typeface; true when it changed. */
    public boolean setCollapsedTypefaceInternal(Typeface typeface) {
        if (Objects.equals(this.typeface, typeface)) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** Recalculates the title's paint and asks the view for a new layout. */
    public void recalculate(boolean force) {
        // Only sets the paint's typeface, unlike Material's helper, which recomputes the text's
        // offsets and size.
        if (force || paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
            view.requestLayout();
        }
    }
}
