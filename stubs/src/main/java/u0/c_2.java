// Stand-in for AndroidX's SimplePool type: a pool of reusable objects that the sort code only creates.
package u0;

public class c_2 {
    public c_2(int maxPoolSize) {
    }
}
