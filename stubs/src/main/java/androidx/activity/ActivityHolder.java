// Stand-in for an AndroidX Activity holder: keeps the activity it serves.
package androidx.activity;

public class ActivityHolder {
    public Object activity;

    public ActivityHolder(Object activity) {
        this.activity = activity;
    }
}
