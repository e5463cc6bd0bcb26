// Stand-in for AndroidX's font-loading callback: told when a requested typeface is ready.
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
