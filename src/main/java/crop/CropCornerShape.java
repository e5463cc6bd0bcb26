/*
 * Corner shapes of the crop window; reordering them changes each ordinal's meaning.
 */
package crop;

/** The shape of the crop window's corners; travels by ordinal. */
public enum CropCornerShape {
    RECTANGLE, OVAL
}
