// Stand-in for AndroidX's notification helpers of API 31: forwards to the platform builder.
package j0;

import android.app.Notification;

public final class e0_2 {
    public static void a(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}
