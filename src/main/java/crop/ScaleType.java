package crop;

/** How the image is scaled in the crop view. Travels by ordinal, so the order is fixed. */
public enum ScaleType {
    FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE
}
