// Stand-in for a merged library class: a pager's page accessibility command, forward (kind 6) or back (kind 7, as u2.i_2); kind 16 is a plain holder.
package m6;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;
import app.restore.RestoreHelper;

public class c_2 implements AccessibilityViewCommand {
    public final RestoreHelper owner;
    public final int kind;

    public c_2(int kind) {
        this(null, kind);
    }

    public c_2(RestoreHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Moves the owner's pager one page forward, or back for kind 7. */
    @Override
    public boolean perform(View view, Bundle arguments) {
        ((ViewPager2) owner.extra).mCurrentItem += kind == 7 ? -1 : 1;
        return true;
    }
}
