// Stand-in for AndroidX's IconCompat: an icon from a drawable resource, turned into the platform Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Icon;

public class IconCompat {
    private final String resPackage;
    private final int resId;

    private IconCompat(String resPackage, int resId) {
        this.resPackage = resPackage;
        this.resId = resId;
    }

    public static IconCompat createWithResource(Resources resources, String resPackage, int resId) {
        // Ignores resources and accepts a null package or id 0, both of which IconCompat rejects.
        return new IconCompat(resPackage, resId);
    }

    public int getResId() {
        return resId;
    }

    /** The platform icon; an empty package is taken as the context's. */
    public Icon toIcon(Context context) {
        String pkg = resPackage.isEmpty() && context != null ? context.getPackageName() : resPackage;
        return Icon.createWithResource(pkg, resId);
    }

    public Icon toIcon() {
        return toIcon(null);
    }
}
