// Stand-in for AppCompat's menu and menu-item wrappers: framework views of AppCompat menus, each call handed to the wrapped one.
package androidx.appcompat.view.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.core.internal.view.SupportMenuItem

/**
 * Items come back unwrapped, unlike AppCompat's wrapper.
 */
class MenuWrapperICS(@JvmField val mContext: Context, @JvmField val mWrappedObject: MenuBuilder) :
    Menu by mWrappedObject

class MenuItemWrapperICS(@JvmField val mContext: Context, @JvmField val mWrappedObject: SupportMenuItem) :
    MenuItem by mWrappedObject
