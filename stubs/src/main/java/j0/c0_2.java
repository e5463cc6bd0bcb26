// Stand-in for AndroidX's notification helpers of API 28: forwards to the platform builder.
package j0;

import android.app.Notification;

public final class c0_2 {
    public static void b(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
