// Stand-in for AndroidX's LongSparseArray: the platform's long-keyed sparse array does the work.
package u;

import android.util.LongSparseArray;

public class j_2 extends LongSparseArray<Object> {
}
