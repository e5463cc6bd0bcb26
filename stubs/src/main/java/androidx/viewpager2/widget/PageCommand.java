// Stand-in for ViewPager2's page accessibility commands: one page forward (kind 6) or back (kind 7).
package androidx.viewpager2.widget;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.restore.RestoreHelper;

/**
 * Pages even when mUserInputEnabled is false and never clamps to the item range, unlike
 * ViewPager2's commands.
 */
public class PageCommand implements AccessibilityViewCommand {
    public final RestoreHelper owner;
    public final int kind;

    public PageCommand(RestoreHelper owner, int kind) {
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
