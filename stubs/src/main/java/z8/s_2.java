// Stand-in for kotlinx's CoroutineScope: the context its coroutines run in.
package z8;

public interface s_2 {
    h8.h f();
}
