// Stand-in for Kotlin's collection helpers.
package f8;

import java.util.Collection;

public final class i_2 {
    /** Adds every element of source to destination and returns destination. */
    public static Collection<Object> p1(Iterable<?> source, Collection<Object> destination) {
        for (Object element : source) {
            destination.add(element);
        }
        return destination;
    }
}
