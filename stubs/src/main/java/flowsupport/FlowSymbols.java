// Stand-in for kotlinx-coroutines' flow symbols: the marker stored in place of a null value.
package flowsupport;

public final class FlowSymbols {
    public static final Object NULL = new Object();

    private FlowSymbols() {
    }
}
