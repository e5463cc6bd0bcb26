// Stand-in for AndroidX's object pools: the sort code only creates one.
package androidx.core.util;

public final class Pools {
    private Pools() {
    }

    /** A pool of reusable objects. */
    public static class SimplePool<T> {
        /**
         * Ignores the size, where AndroidX rejects sizes below 1.
         */
        public SimplePool(int maxPoolSize) {
        }
    }
}
