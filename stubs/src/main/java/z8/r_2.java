// Stand-in for kotlinx's Job key: the context key a scope's job is held under.
package z8;

public final class r_2 {
    public static final r_2 t = new r_2();
}
