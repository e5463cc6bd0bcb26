// Stand-in for Material's BadgeState: the saved look and text of a badge.
package com.google.android.material.badge;

import java.util.Locale;

public class BadgeState {

    public static class State {
        public int badgeResId;
        public Integer backgroundColor;
        public Integer badgeTextColor;
        public Integer badgeTextAppearanceResId;
        public Integer badgeShapeAppearanceResId;
        public Integer badgeShapeAppearanceOverlayResId;
        public Integer badgeWithTextShapeAppearanceResId;
        public Integer badgeWithTextShapeAppearanceOverlayResId;
        /**
         * The stub leaves alpha at 0 (fully transparent), while Material's State starts it at 255
         * (fully opaque).
         */
        public int alpha;
        public String text;
        public int number;
        public int maxCharacterCount;
        public int maxNumber;
        public Locale numberLocale;
        public String contentDescriptionForText;
        public String contentDescriptionNumberless;
        public int contentDescriptionQuantityStrings;
        public Integer badgeGravity;
        /**
         * The stub leaves isVisible null, while Material's State starts it as true.
         */
        public Boolean isVisible;
        public Integer badgeHorizontalPadding;
        public Integer badgeVerticalPadding;
        public Integer horizontalOffsetWithoutText;
        public Integer verticalOffsetWithoutText;
        public Integer horizontalOffsetWithText;
        public Integer verticalOffsetWithText;
        public Integer additionalHorizontalOffset;
        public Integer additionalVerticalOffset;
        public Integer largeFontVerticalOffsetAdjustment;
        public Boolean autoAdjustToWithinGrandparentBounds;
        public Integer badgeFixedEdge;
    }
}
