// Stand-in for a merged library lambda: a pager's page-back accessibility command.
package u2;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;
import app.restore.RestoreHelper;

public class i_2 implements AccessibilityViewCommand {
    public final RestoreHelper owner;
    public final int kind;

    public i_2(RestoreHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Moves the owner's pager to the previous page when user input is on. */
    @Override
    public boolean perform(View view, Bundle arguments) {
        ViewPager2 pager = (ViewPager2) owner.extra;
        if (!pager.J) {
            return false;
        }
        pager.setCurrentItem(pager.v - 1);
        return true;
    }
}
