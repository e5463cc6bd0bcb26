// Stand-in for a sessions component: holds the app, settings, coroutine context and lifecycle binder it is built from.
package s6;

public class p_2 {
    public final o5.g_2 app;
    public final v6.m_2 settings;
    public final kotlin.coroutines.CoroutineContext context;
    public final x0_2 binder;

    public p_2(o5.g_2 app, v6.m_2 settings, kotlin.coroutines.CoroutineContext context, x0_2 binder) {
        this.app = app;
        this.settings = settings;
        this.context = context;
        this.binder = binder;
    }
}
