// Stand-in for AndroidX's SupportMenuItem type: a menu item.
package p0;

import android.view.MenuItem;

public interface a_2 extends MenuItem {
}
