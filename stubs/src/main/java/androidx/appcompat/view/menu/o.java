// Stand-in for AppCompat's menu builder as the action-mode code names it: the MenuBuilder stand-in does the work.
package androidx.appcompat.view.menu;

import android.content.Context;

public class o extends MenuBuilder {
    public o(Context context) {
        super(context);
    }
}
