// Stand-in for a merged library class: a request body type, and the one-element list helper.
package n5;

import java.util.Collections;
import java.util.List;

public class b_2 {
    /** An immutable list of one element. */
    public static List<Object> l0(Object element) {
        return Collections.singletonList(element);
    }
}
