/*
 * Two static screen queries: orientation from the context's current configuration, and width in
 * pixels from the system display metrics.
 */
package display;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Screen facts. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isPortrait(Context context) {
        // Any orientation other than landscape, undefined included, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Screen width in pixels. */
    public static float getScreenWidth() {
        // Read from system resources, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
