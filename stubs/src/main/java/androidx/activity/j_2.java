// Stand-in for an AndroidX Activity holder: keeps in t the activity it serves.
package androidx.activity;

public class j_2 {
    public Object t;

    public j_2(Object t) {
        this.t = t;
    }
}
