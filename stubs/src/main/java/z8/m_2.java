// Stand-in for kotlinx's CompletableDeferred: a job completed with a value.
package z8;

public class m_2 extends v0_2 {
    public m_2(boolean active) {
        super(active);
    }

    /** Completes with value; false if already completed. */
    public boolean F(Object value) {
        return complete(value);
    }
}
