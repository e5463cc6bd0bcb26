// Stand-in for AndroidX's ViewCompat: custom accessibility actions per view, offered in node info and performed by their commands.
package androidx.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ViewCompat {
    private static final WeakHashMap<View, ArrayList<AccessibilityActionCompat>> ACTIONS = new WeakHashMap<>();

    private static final View.AccessibilityDelegate DELEGATE = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            for (AccessibilityActionCompat action : actions(host)) {
                info.addAction(action.mAction);
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int actionId, Bundle arguments) {
            for (AccessibilityActionCompat action : actions(host)) {
                if (action.getId() == actionId && action.mCommand != null) {
                    return action.mCommand.perform(host, arguments);
                }
            }
            return super.performAccessibilityAction(host, actionId, arguments);
        }
    };

    private static synchronized ArrayList<AccessibilityActionCompat> actions(View view) {
        ArrayList<AccessibilityActionCompat> list = ACTIONS.get(view);
        if (list == null) {
            list = new ArrayList<>();
            ACTIONS.put(view, list);
        }
        return list;
    }

    /** Removes the view's custom action with this id. */
    public static void removeActionWithId(int actionId, View view) {
        actions(view).removeIf(action -> action.getId() == actionId);
    }

    /** Tells accessibility services, when any run, that the view's state changed. */
    public static void notifyViewAccessibilityStateChangedIfNeeded(int changeType, View view) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        ViewParent parent = view.getParent();
        // Only ever notifies the parent, where AndroidX sends an event for live regions and
        // visible panes.
        if (manager != null && manager.isEnabled() && parent != null) {
            parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }

    /** Replaces the view's action with this id by one with label, performed by command. */
    public static void replaceAccessibilityAction(View view, AccessibilityActionCompat action, CharSequence label,
            AccessibilityViewCommand command) {
        // AndroidX adds nothing back when label and command are both null, but this stub always
        // adds.
        removeActionWithId(action.getId(), view);
        actions(view).add(new AccessibilityActionCompat(action.getId(), label, command));
        // Overwrites any delegate the view had, where AndroidX keeps an existing one and wraps it.
        view.setAccessibilityDelegate(DELEGATE);
        notifyViewAccessibilityStateChangedIfNeeded(AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, view);
    }
}
