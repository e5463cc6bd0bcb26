// Stand-in for a library's precondition helper.
package fa;

public final class b_2 {
    /** Throws IllegalArgumentException with message when condition is false. */
    public static void l(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
