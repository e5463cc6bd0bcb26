/*
 * Values are stored by name, so renaming a constant breaks stored data.
 */
package size;

/** What a size measures; stored by name. */
public enum SizeKind {
    WOMEN_TOP, WOMEN_BOTTOM, WOMEN_SHOES, MEN_TOP, MEN_BOTTOM, MEN_SHOES, RING
}
