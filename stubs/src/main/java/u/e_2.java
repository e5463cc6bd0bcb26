// Stand-in for AndroidX's ArrayMap: a SimpleArrayMap that is a java.util.Map.
package u;

public class e_2 extends n_2 {
    public e_2(int capacity) {
        super(capacity);
    }
}
