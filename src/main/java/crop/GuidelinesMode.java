package crop;

/** When the crop window shows its guidelines. Travels by ordinal, so the order is fixed. */
public enum GuidelinesMode {
    OFF, ON_TOUCH, ON
}
