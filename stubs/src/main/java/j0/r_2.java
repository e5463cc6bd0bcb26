// Stand-in for AndroidX's NotificationCompat.Action: the values an action is built from.
package j0;

import android.app.PendingIntent;
import android.os.Bundle;
import androidx.core.graphics.drawable.IconCompat;

public class r_2 {
    public Bundle a;
    public IconCompat b;
    public boolean c;
    public boolean d;
    public int e;
    public CharSequence f;
    public PendingIntent g;

    public r_2(int icon, CharSequence title, PendingIntent intent) {
        a = new Bundle();
        c = true;
        d = true;
        e = icon;
        f = title;
        g = intent;
    }
}
