// Stand-in for Kotlin's empty list singleton.
package app.collection;

import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static final List<Object> s = Collections.emptyList();
}
