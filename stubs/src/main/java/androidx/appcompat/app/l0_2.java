// Stand-in for AppCompat's activity delegate: the window it serves and the closing of its action menu.
package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

public class l0_2 {
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;
    public final Window D;
    private boolean closingActionMenu;

    public l0_2(Window window) {
        D = window;
    }

    /** Closes the action menu once and tells the window's callback that its panel closed. */
    public void p(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        menu.close();
        Window.Callback callback = D.getCallback();
        if (callback != null) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        closingActionMenu = false;
    }
}
