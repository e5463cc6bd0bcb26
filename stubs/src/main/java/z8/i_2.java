// Stand-in for kotlinx's completion handler node: runs its handler with the cause the job ended with.
package z8;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class i_2 {
    private final Function1<? super Throwable, Unit> handler;

    public i_2(Function1<? super Throwable, Unit> handler, int kind) {
        this.handler = handler;
    }

    public void invoke(Throwable cause) {
        handler.invoke(cause);
    }
}
