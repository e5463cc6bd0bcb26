/*
 * Image scaling choices for the crop view; their order fixes each ordinal's meaning.
 */
package crop;

/** How the image is scaled in the crop view; travels by ordinal. */
public enum ScaleType {
    FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE
}
