// Stand-in for AndroidX's SupportMenuItem type: a menu item.
package androidx.core.internal.view;

import android.view.MenuItem;

public interface SupportMenuItem extends MenuItem {
}
