// Stand-in for AndroidX's window-insets listener: a view's answer to the insets it is given.
package view;

import android.view.View;

public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
