// Stand-in for a merged library class: a message counter (kind 16), or a pager's page-forward accessibility command (kind 6).
package m6;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;
import app.restore.RestoreHelper;
import java.util.concurrent.atomic.AtomicInteger;

public class c_2 extends AtomicInteger implements AccessibilityViewCommand {
    public final RestoreHelper owner;
    public final int kind;

    public c_2(int kind) {
        this(null, kind);
    }

    public c_2(RestoreHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Moves the owner's pager to the next page when user input is on. */
    @Override
    public boolean perform(View view, Bundle arguments) {
        ViewPager2 pager = (ViewPager2) owner.extra;
        if (!pager.J) {
            return false;
        }
        pager.setCurrentItem(pager.v + 1);
        return true;
    }
}
