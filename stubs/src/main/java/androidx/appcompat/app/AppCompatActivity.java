// Stand-in for AppCompat's activity: a platform activity whose support action bar is the platform one.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        // Wraps the platform bar, where AppCompat returns its delegate's own bar.
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
