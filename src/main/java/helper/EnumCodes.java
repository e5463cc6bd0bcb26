/*
 * Maps stored 1-based codes to array ordinals; ordinals(n) is the reverse table, so
 * ordinal(ordinals(n)[i]) equals i.
 */
package helper;

/** Converts between 1-based enum codes and 0-based ordinals. */
public final class EnumCodes {

    /** The ordinal of a code: code 1 is ordinal 0. */
    public static int ordinal(int code) {
        return code - 1;
    }

    /** The codes 1 to n, indexed by ordinal. */
    public static int[] ordinals(int n) {
        // n of 0 gives an empty array; a negative n throws.
        int[] codes = new int[n];
        for (int i = 0; i < n; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
