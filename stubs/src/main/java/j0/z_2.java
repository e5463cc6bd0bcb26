// Stand-in for AndroidX's notification helpers of API 23: forwards to the platform builders.
package j0;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class z_2 {
    public static Notification.Action.Builder a(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }

    public static void b(Notification.Builder builder, Icon largeIcon) {
        builder.setLargeIcon(largeIcon);
    }
}
