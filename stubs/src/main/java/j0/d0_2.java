// Stand-in for AndroidX's notification helpers of API 29: forwards to the platform builders.
package j0;

import android.app.Notification;

public final class d0_2 {
    public static void a(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void b(Notification.Builder builder, Notification.BubbleMetadata bubble) {
        builder.setBubbleMetadata(bubble);
    }

    public static void c(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
