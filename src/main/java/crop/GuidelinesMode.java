/*
 * Guideline visibility choices; reordering them changes what passed ordinals mean.
 */
package crop;

/** When the crop window shows its guidelines; travels by ordinal. */
public enum GuidelinesMode {
    OFF, ON_TOUCH, ON
}
