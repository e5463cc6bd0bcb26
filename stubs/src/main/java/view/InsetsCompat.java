// Stand-in for AndroidX's window insets: wraps the platform WindowInsets.
package view;

import android.view.WindowInsets;

public class InsetsCompat {
    public final Impl impl;

    public InsetsCompat(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public static class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public InsetsCompat consumeSystemWindowInsets() {
            return new InsetsCompat(insets.consumeSystemWindowInsets());
        }
    }
}
