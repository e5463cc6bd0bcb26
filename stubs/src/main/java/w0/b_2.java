// Stand-in for AndroidX's AccessibilityActionCompat: a platform accessibility action and the command that performs it.
package w0;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class b_2 {
    public final AccessibilityAction a;
    public final AccessibilityViewCommand command;

    public b_2(int actionId, CharSequence label) {
        this(actionId, label, null);
    }

    public b_2(int actionId, CharSequence label, AccessibilityViewCommand command) {
        a = new AccessibilityAction(actionId, label);
        this.command = command;
    }

    public int getId() {
        return a.getId();
    }
}
