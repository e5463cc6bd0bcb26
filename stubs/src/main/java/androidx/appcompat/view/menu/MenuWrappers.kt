// Stand-in for AppCompat's menu and menu-item wrappers: framework views of AppCompat menus, each call handed to the wrapped one.
package androidx.appcompat.view.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem

class d0_2(@JvmField val a: Context, @JvmField val b: o) : Menu by b

class v_2(@JvmField val a: Context, @JvmField val b: p0.a_2) : MenuItem by b
