// Stand-in for AndroidX's ViewCompat: custom accessibility actions per view, offered in node info and performed by their commands.
package v0;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import java.util.ArrayList;
import java.util.WeakHashMap;
import w0.b_2;

public final class d1 {
    private static final WeakHashMap<View, ArrayList<b_2>> ACTIONS = new WeakHashMap<>();

    private static final View.AccessibilityDelegate DELEGATE = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            for (b_2 action : actions(host)) {
                info.addAction(action.a);
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int actionId, Bundle arguments) {
            for (b_2 action : actions(host)) {
                if (action.getId() == actionId && action.command != null) {
                    return action.command.perform(host, arguments);
                }
            }
            return super.performAccessibilityAction(host, actionId, arguments);
        }
    };

    private static synchronized ArrayList<b_2> actions(View view) {
        ArrayList<b_2> list = ACTIONS.get(view);
        if (list == null) {
            list = new ArrayList<>();
            ACTIONS.put(view, list);
        }
        return list;
    }

    /** Removes the view's custom action with this id. */
    public static void l(int actionId, View view) {
        actions(view).removeIf(action -> action.getId() == actionId);
    }

    /** Tells accessibility services, when any run, that the view's state changed. */
    public static void i(int changeType, View view) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        ViewParent parent = view.getParent();
        if (manager != null && manager.isEnabled() && parent != null) {
            parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }

    /** Replaces the view's action with this id by one with label, performed by command. */
    public static void m(View view, b_2 action, CharSequence label, AccessibilityViewCommand command) {
        l(action.getId(), view);
        actions(view).add(new b_2(action.getId(), label, command));
        view.setAccessibilityDelegate(DELEGATE);
        i(0, view);
    }
}
