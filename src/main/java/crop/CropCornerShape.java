package crop;

/** The shape of the crop window's corners. Travels by ordinal, so the order is fixed. */
public enum CropCornerShape {
    RECTANGLE, OVAL
}
