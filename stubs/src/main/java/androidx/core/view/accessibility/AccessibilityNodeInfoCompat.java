// Stand-in for AndroidX's AccessibilityNodeInfoCompat: its actions, each a platform accessibility action and the command that performs it.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public class AccessibilityNodeInfoCompat {

    public static class AccessibilityActionCompat {
        public final AccessibilityAction mAction;
        public final AccessibilityViewCommand mCommand;

        public AccessibilityActionCompat(int actionId, CharSequence label) {
            this(actionId, label, null);
        }

        public AccessibilityActionCompat(int actionId, CharSequence label, AccessibilityViewCommand command) {
            mAction = new AccessibilityAction(actionId, label);
            mCommand = command;
        }

        public int getId() {
            return mAction.getId();
        }
    }
}
