// Stand-in for AndroidX's window insets: wraps the platform WindowInsets.
package view;

import android.view.WindowInsets;
import java.util.Objects;

public class InsetsCompat {
    public final Impl impl;

    public InsetsCompat(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsCompat && Objects.equals(impl.insets, ((InsetsCompat) other).impl.insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(impl.insets);
    }

    public static class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public InsetsCompat consumeSystemWindowInsets() {
            return new InsetsCompat(insets.consumeSystemWindowInsets());
        }
    }
}
