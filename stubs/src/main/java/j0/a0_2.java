// Stand-in for AndroidX's notification helpers of API 24: forwards to the platform builders.
package j0;

import android.app.Notification;

public final class a0_2 {
    public static void a(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }

    public static void e(Notification.Builder builder, CharSequence[] history) {
        builder.setRemoteInputHistory(history);
    }
}
