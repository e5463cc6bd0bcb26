// Stand-in for AndroidX's NotificationCompat.Builder: the values a notification is built from.
package j0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import androidx.core.graphics.drawable.IconCompat;
import java.util.ArrayList;

public class w_2 {
    public Context a;
    /** Actions (r_2). */
    public ArrayList<Object> b = new ArrayList<>();
    /** Persons. */
    public ArrayList<Object> c = new ArrayList<>();
    /** Invisible actions (r_2). */
    public ArrayList<Object> d = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public IconCompat h;
    public int i;
    public boolean j = true;
    public boolean l;
    public Bundle m;
    public String n;
    public boolean o = true;
    /** Holds icon, flags, sound and the other plain values. */
    public Notification p = new Notification();
    /** People as URIs. */
    public ArrayList<String> q;

    public w_2(Context context, String channelId) {
        a = context;
        n = channelId;
    }
}
