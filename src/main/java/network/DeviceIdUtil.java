/*
 * Looks up ANDROID_ID through the context's content resolver. Nothing is cached, so each call
 * reads the settings again.
 */
package network;

import android.content.Context;
import android.provider.Settings;

/** The device's id for the paid-user server. */
public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    /** The ANDROID_ID of this device and user, or null when it has none. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
