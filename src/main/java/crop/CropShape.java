package crop;

/** The shape of the crop window. Travels by ordinal, so the order is fixed. */
public enum CropShape {
    RECTANGLE, OVAL, RECTANGLE_VERTICAL_ONLY, RECTANGLE_HORIZONTAL_ONLY
}
