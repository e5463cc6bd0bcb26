// Stand-in for a coroutine context: the element held under a key, or null.
package h8;

public interface h {
    Object j(Object key);
}
