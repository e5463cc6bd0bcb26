// Stand-in for AndroidX's SimpleArrayMap: a hash map of keys to values.
package u;

import java.util.HashMap;

public class n_2 extends HashMap<Object, Object> {
    public n_2(int capacity) {
        super(capacity);
    }
}
