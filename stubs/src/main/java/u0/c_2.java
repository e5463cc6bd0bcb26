// Stand-in for AndroidX's SimplePool: room for a fixed number of reusable objects.
package u0;

public class c_2 {
    public final Object[] pool;

    public c_2(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }
}
