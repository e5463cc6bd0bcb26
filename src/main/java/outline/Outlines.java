/*
 * Builds an exception that callers throw themselves.
 */
package outline;

import java.util.Iterator;

/** Errors shared by several call sites. */
public final class Outlines {
    private Outlines() {
    }

    /** The error for a list that had to be empty: names the first element the iterator gives. */
    public static Throwable unexpectedElement(Iterator<?> iterator) {
        // next advances the iterator, and an empty iterator throws NoSuchElementException here
        // instead.
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }
}
