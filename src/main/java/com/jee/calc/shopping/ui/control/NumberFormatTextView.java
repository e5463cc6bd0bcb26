/*
 * Parses a number given as text and shows it through NumberUtils.format with a chosen count of
 * decimals, adding a percent sign for PERCENT fields.
 */
package com.jee.calc.shopping.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import control.FormatType;
import util.NumberUtils;

/** A result text showing a number grouped, with a fixed count of decimals. */
public class NumberFormatTextView extends TextView {

    public FormatType formatType = FormatType.NUMBER;

    public NumberFormatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    /** Shows a number given as text (exponent form such as "1.0E7" too) with {@code places} decimals. */
    public void setTextWithFormat(String number, int places) {
        // Text that is not a number makes parseDouble throw NumberFormatException; nothing here
        // catches it.
        String text = NumberUtils.format(Double.parseDouble(number), places, true);
        setText(formatType == FormatType.PERCENT ? text + "%" : text);
    }
}
