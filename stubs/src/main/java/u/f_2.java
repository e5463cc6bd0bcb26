// Stand-in for AndroidX's ArraySet: a set kept in insertion order.
package u;

import java.util.LinkedHashSet;

public class f_2 extends LinkedHashSet<Object> {
    public f_2(int capacity) {
        super(capacity);
    }
}
