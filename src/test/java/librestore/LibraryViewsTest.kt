/*
 * Robolectric tests for RestoreHelper roles that wrap Android and AndroidX objects. They cover
 * converting a NotificationCompat builder into a platform Notification.Builder, building emoji
 * lookup data from flat metadata, and updating ViewPager2 page accessibility actions. They also
 * cover wrapping action modes and menus for a platform callback, and holding a window tracker,
 * maps and DAO statements. The private metadata function writes a small FlatBuffers buffer by
 * hand, so the emoji test controls exactly which code points each item has.
 */
package librestore

import android.R.id.accessibilityActionPageDown as DOWN
import android.R.id.accessibilityActionPageLeft as LEFT
import android.R.id.accessibilityActionPageRight as RIGHT
import android.R.id.accessibilityActionPageUp as UP
import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.core.internal.view.SupportMenuItem
import androidx.emoji2.text.MetadataNode
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.room.SharedSQLiteStatement
import androidx.viewpager2.widget.ViewPager2
import androidx.window.layout.WindowInfoTracker
import androidx.work.impl.WorkDatabase_Impl
import app.restore.RestoreHelper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun notificationCarriesTheCompatBuildersValues() {
        val intent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, "calc")
        builder.mContentTitle = "Title"
        builder.mContentText = "Text"
        builder.mNotification.icon = android.R.drawable.ic_dialog_info
        builder.mNotification.flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONGOING_EVENT
        val action = NotificationCompat.Action(android.R.drawable.ic_menu_add, "Add", intent)
        action.mExtras.putString("k", "v")
        builder.mActions.add(action)
        builder.mPeople = arrayListOf("tel:1")
        builder.mInvisibleActions.add(NotificationCompat.Action(0, "Hidden", intent))
        // Constructing the helper copies the compat builder's fields into a platform
        // Notification.Builder kept in config. The test sets those fields directly to control
        // exactly what is copied.
        val helper = RestoreHelper(builder)
        val notification = (helper.config as Notification.Builder).build()

        assertEquals("Title/Text", notification.extras.run { "${getCharSequence(Notification.EXTRA_TITLE)}/${getCharSequence(Notification.EXTRA_TEXT)}" })
        assertEquals(android.R.drawable.ic_dialog_info, notification.smallIcon.resId)
        // The built flags must contain the auto-cancel and ongoing bits; other bits may also be
        // set.
        assertEquals(builder.mNotification.flags, notification.flags and builder.mNotification.flags)
        val built = notification.actions.single()
        assertEquals("Add", built.title.toString())
        assertEquals("v", built.extras.getString("k"))
        // The copied action gains allowGeneratedReplies true and semantic action 0, while the
        // compat action's own extras lack that key, so the extras are copied rather than shared.
        assertTrue(built.extras.getBoolean("android.support.allowGeneratedReplies"))
        assertEquals(0, built.extras.getInt("android.support.action.semanticAction", -1))
        assertFalse(action.mExtras.containsKey("android.support.allowGeneratedReplies"))
        // The "tel:1" string in mPeople comes through as a Person whose uri is that string.
        assertEquals("tel:1", notification.extras.getParcelableArrayList(Notification.EXTRA_PEOPLE_LIST, Person::class.java)!!.single().uri)
        // Invisible actions go into a car-extensions bundle under invisible_actions, keyed by
        // their index as a string. This bundle appears both in the notification's extras and in
        // the bundle kept in extra.
        for (extras in listOf(notification.extras, helper.extra as Bundle)) {
            val hidden = extras.getBundle("android.car.EXTENSIONS")!!.getBundle("invisible_actions")!!.getBundle("0")!!
            assertEquals("Hidden", hidden.getCharSequence("title").toString())
        }
        builder.mPersonList.add(Any())
        // A person list entry of an unexpected type makes construction fail.
        assertThrows(Throwable::class.java) { RestoreHelper(builder) }
    }

    @Test
    fun emojiMetadataFillsCodePointTableAndLookupTree() {
        // The first item has one code point and the second a sequence of three. The char table in
        // config holds each item's first code point as UTF-16. The tree in client maps each
        // sequence, one code point per level, to the item's index.
        val repo = RestoreHelper(Typeface.DEFAULT, metadata(intArrayOf(0x1F600), intArrayOf(0x1F468, 0x200D, 0x1F469)))
        assertEquals(String(Character.toChars(0x1F600)) + String(Character.toChars(0x1F468)), String(repo.config as CharArray))
        val root = repo.client as MetadataNode
        assertEquals(0, root.children[0x1F600].item!!.index)
        assertEquals(1, root.children[0x1F468].children[0x200D].children[0x1F469].item!!.index)
        // An item with no code points is rejected with this message.
        val error = assertThrows(IllegalArgumentException::class.java) { RestoreHelper(Typeface.DEFAULT, metadata(intArrayOf(0x1F600), intArrayOf())) }
        assertEquals("invalid metadata codepoint length", error.message)
    }

    /** Flat metadata: a list (field 1) of items with id (field 0) and code points (field 6). */
    private fun metadata(vararg items: IntArray): MetadataList {
        // FlatBuffers data is little-endian. Position 0 holds the root table's offset, so writing
        // starts at 4.
        val buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN)
        var end = 4
        // Writes a length-prefixed int vector at end and returns its start. When offsets is true,
        // each element is stored relative to its own slot: a table at 40 written into slot 12 is
        // stored as 28.
        fun vector(values: List<Int>, offsets: Boolean): Int {
            val start = end
            buffer.putInt(start, values.size)
            values.forEachIndexed { i, value -> val at = start + 4 + 4 * i; buffer.putInt(at, if (offsets) value - at else value) }
            end = start + 4 + 4 * values.size
            return start
        }
        // A value below 0 is a reference to position -value.
        fun table(slots: Int, vararg fields: Pair<Int, Int>): Int {
            // Lays out a vtable directly before its table. The vtable holds its own size, 4 plus 2
            // bytes per slot, then the table size, then each listed slot's field offset within the
            // table. Slots not listed stay zero, which FlatBuffers reads as absent. The table
            // opens with its distance back to the vtable.
            val vtable = end
            val table = vtable + 4 + 2 * slots
            buffer.putShort(vtable, (4 + 2 * slots).toShort())
            buffer.putShort(vtable + 2, (4 + 4 * fields.size).toShort())
            buffer.putInt(table, table - vtable)
            fields.forEachIndexed { i, (slot, value) ->
                val at = table + 4 + 4 * i
                buffer.putShort(vtable + 4 + 2 * slot, (4 + 4 * i).toShort())
                // A reference is stored relative to the field's own position: a vector at 60
                // referenced from 80 stores -20.
                buffer.putInt(at, if (value < 0) -value - at else value)
            }
            end = table + 4 + 4 * fields.size
            return table
        }
        // Item tables are written first so the root can refer to them. An item with no code points
        // gets id 0 and an empty vector.
        val tables = items.map { table(7, 0 to (it.firstOrNull() ?: 0), 6 to -vector(it.toList(), false)) }
        // The root table is written last, and its position goes into slot 0, where MetadataList
        // reads its start.
        buffer.putInt(0, table(2, 1 to -vector(tables, true)))
        return MetadataList(buffer, buffer.getInt(0))
    }

    @Test
    fun pagerOffersPageActionsByPositionOrientationAndDirection() {
        val pager = ViewPager2(context)
        val provider = RestoreHelper(pager)
        fun actions(): Set<Int> {
            // Each update recomputes the page actions, and the filter keeps only the four page
            // actions.
            provider.updatePageAccessibilityActions()
            return pager.createAccessibilityNodeInfo().actionList.map { it.id }.filter { it in setOf(LEFT, RIGHT, UP, DOWN) }.toSet()
        }
        // Without an adapter, or with an adapter of zero items, no page action is offered.
        assertTrue(actions().isEmpty())
        pager.mRecyclerView.mAdapter = object : RecyclerView.Adapter() { override fun getItemCount() = 0 }
        assertTrue(actions().isEmpty())
        pager.mRecyclerView.mAdapter = object : RecyclerView.Adapter() { override fun getItemCount() = 3 }
        // With three items, position 0 offers only the next page, to the right. Position 1 offers
        // both directions. Performing RIGHT moves to 2, the last page, which leaves only LEFT.
        assertEquals(setOf(RIGHT), actions())
        pager.mCurrentItem = 1
        assertEquals(setOf(LEFT, RIGHT), actions())
        assertTrue(pager.performAccessibilityAction(RIGHT, null))
        assertEquals(2, pager.mCurrentItem)
        assertEquals(setOf(LEFT), actions())
        // Orientation 1 switches to vertical actions, so the last page offers only UP. Turning off
        // user input removes every page action.
        pager.mLayoutManager.mOrientation = 1
        assertEquals(setOf(UP), actions())
        pager.mUserInputEnabled = false
        assertTrue(actions().isEmpty())
        pager.mUserInputEnabled = true
        pager.mLayoutManager.mOrientation = 0
        // A right-to-left pager, in a host that supports right-to-left layouts: next is PageLeft.
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
        pager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        // Still on the last page, position 2, only the previous page is offered, now as PageRight.
        // At 0 only PageLeft is offered, and performing it moves to 1.
        assertEquals(setOf(RIGHT), actions())
        pager.mCurrentItem = 0
        assertEquals(setOf(LEFT), actions())
        assertTrue(pager.performAccessibilityAction(LEFT, null))
        assertEquals(1, pager.mCurrentItem)
    }

    @Test
    fun actionModeCallbackGetsOneWrapperPerModeAndPerMenu() {
        val calls = ArrayList<Pair<ActionMode, Any>>()
        // The helper wraps the support action mode and menu before calling the platform callback.
        // Repeated calls with the same mode and menu receive the same wrapper objects, while a
        // different mode and menu get new ones.
        val helper = RestoreHelper(context, object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = calls.add(mode to menu)
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = calls.add(mode to item)
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            override fun onDestroyActionMode(mode: ActionMode) {}
        })
        fun mode(menu: Menu) = object : androidx.appcompat.view.ActionMode() { override fun getMenu() = menu; override fun invalidate() {}; override fun finish() {} }
        val menu = MenuBuilder(context)
        val mode = mode(menu)
        helper.onCreateActionMode(mode, menu)
        helper.onCreateActionMode(mode, menu)
        helper.onCreateActionMode(mode(MenuBuilder(context)), MenuBuilder(context))
        assertSame(calls[0].first, calls[1].first)
        assertSame(calls[0].second, calls[1].second)
        assertNotSame(calls[0].first, calls[2].first)
        assertNotSame(calls[0].second, calls[2].second)
        (calls[0].second as Menu).add("Item")
        val item = object : SupportMenuItem, MenuItem by menu.getItem(0) {}
        helper.onActionItemClicked(mode, item)
        assertSame(calls[0].first, calls[3].first)
        assertEquals("Item", (calls[3].second as MenuItem).title.toString())
    }

    @Test
    fun holdersKeepWindowTrackerTransitionMapsAndDaoStatements() {
        val executor = Executor { it.run() }
        // The window tracker form keeps the executor in config.
        assertSame(executor, RestoreHelper(object : WindowInfoTracker {}, executor).config)
        val maps = RestoreHelper(11)
        // The int form holds two ArrayMaps, a SparseArray and a LongSparseArray.
        assertTrue(maps.payload is ArrayMap<*, *> && maps.config is SparseArray<*> && maps.client is LongSparseArray<*> && maps.extra is ArrayMap<*, *>)
        val dao = RestoreHelper(WorkDatabase_Impl())
        // The DAO form keeps the database in payload and, in extra, a shared statement bound to
        // that same database.
        assertSame(dao.payload, (dao.extra as SharedSQLiteStatement).database)
    }
}
