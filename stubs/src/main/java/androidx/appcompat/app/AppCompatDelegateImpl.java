// Stand-in for AppCompat's activity delegate: the window it serves and the closing of its action menu.
package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

public class AppCompatDelegateImpl {
    public final Window mWindow;

    public AppCompatDelegateImpl(Window window) {
        mWindow = window;
    }

    /** Closes the action menu and tells the window's callback that its panel (108, the support action bar) closed. */
    public void checkCloseActionMenu(MenuBuilder menu) {
        // AppCompat guards against re-entry, dismisses the decor's popups and skips destroyed
        // delegates; this stub closes the menu instead.
        menu.close();
        Window.Callback callback = mWindow.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
