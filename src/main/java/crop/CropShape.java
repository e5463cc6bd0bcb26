/*
 * Window shapes for cropping; the ordinal is what is passed, so order matters.
 */
package crop;

/** The shape of the crop window; travels by ordinal. */
public enum CropShape {
    RECTANGLE, OVAL, RECTANGLE_VERTICAL_ONLY, RECTANGLE_HORIZONTAL_ONLY
}
