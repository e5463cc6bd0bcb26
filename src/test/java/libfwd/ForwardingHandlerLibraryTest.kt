/*
 * Robolectric tests that wrap one library object at a time in ForwardingHandler and check that
 * each call acts on or forwards to that object. The areas covered are state merging with
 * corruption recovery, flow collection, id allocation through a WorkDatabase preference, JSON
 * encoding, product-type checks, window insets and sheet callbacks, corner sizes, and font, menu
 * and content-info callbacks. Each test builds a fresh handler from the constructor form it needs
 * and then asserts on the wrapped object's state. The only object shared within a test is the
 * activity, which the menu checks also use as the window callback.
 */
package libfwd

import android.app.Activity
import android.content.ClipDescription
import android.graphics.Insets
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.view.Menu
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.menu.MenuBuilder
import androidx.datastore.core.CorruptionException
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.ui.ForwardingHandler
import cache.FinalState
import cache.LoadedState
import cache.ReadFailure
import cache.Uninitialized
import collections.ImmutableItemList
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.navigation.NavigationView
import encoders.EncoderConfig
import encoders.ObjectEncoder
import flow.Collector
import flow.MutableState
import flowsupport.CheckedCollector
import functions.CorruptionRecovery
import inputcontent.PlatformContentInfo
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shape.CornerSize
import shape.RelativeCornerSize
import shape.StrokedShapeDrawable
import sheet.SheetDialog
import view.InsetsCompat

@RunWith(RobolectricTestRunner::class)
class ForwardingHandlerLibraryTest {

    /**
     * Records every menu open and close the activity receives, tagged with the feature id, so the
     * menu test can check that both callbacks arrive, in order, with the right menu objects.
     */
    class MenuActivity : Activity() {
        val events = mutableListOf<Pair<String, Menu>>()

        override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
            events += "opened $featureId" to menu
            return true
        }

        override fun onPanelClosed(featureId: Int, menu: Menu) {
            events += "closed $featureId" to menu
        }
    }

    class Item(val name: String, val note: String?)

    /**
     * setup() drives the activity through create, start and resume. JUnit makes a new test-class
     * instance for every test, so each test gets its own activity and an empty events list.
     */
    private val activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()

    @Test
    fun stateHolderMergesStatesAndCorruptionHandsOverToRecovery() {
        /**
         * With no starting state the holder reports Uninitialized; later updates follow the
         * version rules traced below.
         */
        val holder = ForwardingHandler(15)
        assertSame(Uninitialized, holder.getCurrentState())
        val first = LoadedState("a", 1)
        holder.tryUpdate(first)
        /**
         * This update carries the same version, 1, as the current state, so it is dropped and the
         * first state object stays.
         */
        holder.tryUpdate(LoadedState("same version", 1))
        assertSame(first, holder.getCurrentState())
        val newer = LoadedState("b", 2)
        /**
         * Version 2 is higher than 1, so this state replaces the current one.
         */
        holder.tryUpdate(newer)
        assertSame(newer, holder.getCurrentState())
        val closed = FinalState(IOException("closed"))
        holder.tryUpdate(closed)
        /**
         * Once a FinalState is held, nothing replaces it, not even a LoadedState with the much
         * higher version 9.
         */
        holder.tryUpdate(LoadedState("after close", 9))
        assertSame(closed, holder.getCurrentState())

        /**
         * The holder starts from a ReadFailure at version 5. A LoadedState at version 0 still
         * replaces it, so a failed read does not block a lower-versioned load.
         */
        val failed = ForwardingHandler(MutableState(ReadFailure(IOException("read"), 5)), 15)
        val lower = LoadedState("c", 0)
        failed.tryUpdate(lower)
        assertSame(lower, failed.getCurrentState())

        /**
         * onCorruption passes the exception to the recovery function and returns that function's
         * result unchanged: here the fixed prefix plus the message "bad file".
         */
        val recovery = CorruptionRecovery { e -> "fresh after " + e.message }
        assertEquals("fresh after bad file",
            ForwardingHandler(recovery, 0).onCorruption(CorruptionException("bad file", null)))
    }

    @Test
    fun collectRunsBlockWithCheckedCollectorAndReleasesIt() = runBlocking {
        val received = mutableListOf<Any?>()
        var given: Collector? = null
        // The block receives the collector that wraps the downstream lambda, and each emit reaches
        // that lambda in order.
        ForwardingHandler { collector -> given = collector; collector.emit(1); collector.emit("two") }
            .collect { received += it }
        assertEquals(listOf<Any?>(1, "two"), received)
        // After a normal finish, the collector handed to the block is marked released.
        assertTrue((given as CheckedCollector).released)

        // The block's exception comes out of collect and the collector is still released, so
        // release happens whether the block completes or throws.
        val failing = ForwardingHandler { collector -> given = collector; throw IOException("stop") }
        assertThrows(IOException::class.java) { runBlocking { failing.collect { } } }
        assertTrue((given as CheckedCollector).released)
    }

    @Test
    fun nextIdCountsUpWithinRangeAndRestarts() {
        val database = object : WorkDatabase() {}
        val handler = ForwardingHandler(database, 0)
        // nextId(2) hands out ids from 0 up to and including 2, then wraps to 0. Five calls
        // therefore give 0, 1, 2, 0, 1.
        assertEquals(listOf(0, 1, 2, 0, 1), List(5) { handler.nextId(2) })
        // The preference stores the next id to hand out: after the last call returned 1, it holds
        // 2.
        assertEquals(2L, database.preferenceDao().getLongValue("next_job_scheduler_id"))

        // Seeding the preference with Int.MAX_VALUE tests the top of the int range. That id is
        // still returned, and the following call restarts at 0 rather than stepping past the
        // maximum.
        database.preferenceDao().insertPreference(Preference("next_job_scheduler_id", Int.MAX_VALUE))
        assertEquals(Int.MAX_VALUE, handler.nextId(Int.MAX_VALUE))
        assertEquals(0, handler.nextId(Int.MAX_VALUE))
    }

    @Test
    fun encodeWritesJsonText() {
        // Encoder for Item: add returns the context, so the field writes chain.
        val itemEncoder = ObjectEncoder { value, context ->
            context.add("name", (value as Item).name).add("note", value.note)
        }
        val fallback = ObjectEncoder { value, context -> context.add("type", value.javaClass.simpleName) }
        // Item has its own encoder in the first map, and any type without an entry goes to the
        // fallback encoder.
        val handler = ForwardingHandler(
            EncoderConfig(mapOf(Item::class.java to itemEncoder), emptyMap(), fallback, true), 0)
        // Keys come out in the map's insertion order. A null inside the list is written as null,
        // but the Item's null note field is left out entirely. The plain Object falls through to
        // the fallback and becomes its simple class name.
        assertEquals("{\"n\":1,\"list\":[true,null,\"x\"],\"item\":{\"name\":\"pen\"},\"other\":{\"type\":\"Object\"}}",
            handler.encode(linkedMapOf("n" to 1, "list" to listOf(true, null, "x"), "item" to Item("pen", null),
                "other" to Any())))
        // A bare string is written as a quoted JSON string, not wrapped in an object.
        assertEquals("\"plain\"", handler.encode("plain"))
    }

    @Test
    fun setProductListValidatesProductTypes() {
        val handler = ForwardingHandler(0)
        // A list mixing inapp with play_pass_subs products is accepted.
        val list = ImmutableItemList(listOf(Product("coins", "inapp"), Product("pass", "play_pass_subs"), Product("gems", "inapp")))
        handler.setProductList(list)
        // On success the list is stored in key, equal to the one passed in.
        assertEquals(list, handler.key)
        // A null list and an empty list are both rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { handler.setProductList(null) }
        assertThrows(IllegalArgumentException::class.java) { handler.setProductList(ImmutableItemList(listOf<Any>())) }
        // A list mixing inapp with subs is rejected, unlike the inapp and play_pass_subs mix
        // accepted above.
        assertThrows(IllegalArgumentException::class.java) {
            handler.setProductList(ImmutableItemList(listOf(Product("coins", "inapp"), Product("month", "subs"))))
        }
    }

    @Test
    fun windowInsetsKeptOrSheetCallbackRegisteredOnce() {
        val insets = InsetsCompat(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build())
        val toolbarLayout = CollapsingToolbarLayout(activity)
        toolbarLayout.fitsSystemWindows = true
        // When the layout fits system windows, it keeps the incoming insets as its last insets.
        // The returned insets are consumed, so their bottom inset reads 0 instead of 48.
        val consumed = ForwardingHandler(toolbarLayout, 10).onApplyWindowInsets(toolbarLayout, insets)
        assertSame(insets, toolbarLayout.lastInsets)
        assertEquals(0, consumed.impl.insets.systemWindowInsetBottom)
        toolbarLayout.fitsSystemWindows = false
        // With fitsSystemWindows off, the layout's last insets become null.
        ForwardingHandler(toolbarLayout, 10).onApplyWindowInsets(toolbarLayout, insets)
        assertNull(toolbarLayout.lastInsets)

        // For the sheet dialog the insets come back unchanged. Each call builds a new edge-to-edge
        // callback, and the behavior then holds only the newest one rather than both. That
        // callback is tied to this dialog's window and sheet view.
        val dialog = SheetDialog(activity)
        val handler = ForwardingHandler(dialog, 3)
        assertSame(insets, handler.onApplyWindowInsets(dialog.bottomSheet, insets))
        val first = dialog.edgeToEdgeCallback
        handler.onApplyWindowInsets(dialog.bottomSheet, insets)
        assertEquals(listOf(dialog.edgeToEdgeCallback), dialog.behavior.callbacks)
        assertFalse(first === dialog.edgeToEdgeCallback)
        assertSame(dialog.window, dialog.edgeToEdgeCallback.window)
        assertSame(dialog.bottomSheet, dialog.edgeToEdgeCallback.bottomSheet)
    }

    @Test
    fun cornerSizeReducedByStrokeInsetUnlessRelative() {
        val handler = ForwardingHandler(StrokedShapeDrawable(4f), 0)
        val relative = RelativeCornerSize(0.5f)
        // A relative corner size is returned as the same object, not reduced.
        assertSame(relative, handler.apply(relative))
        // An absolute size of 10 comes back reduced by the stroke inset. With the drawable built
        // from 4, the size read for a 100 by 100 rectangle is 8.
        assertEquals(8f, handler.apply(CornerSize { 10f }).getCornerSize(RectF(0f, 0f, 100f, 100f)), 0f)
    }

    @Test
    fun fontMenuAndContentInfoCallbacks() {
        val textHelper = CollapsingTextHelper(View(activity))
        // The retrieved typeface is set on the helper's text paint.
        ForwardingHandler(textHelper, 0).onFontRetrieved(Typeface.MONOSPACE)
        assertSame(Typeface.MONOSPACE, textHelper.paint.typeface)

        val menu = MenuBuilder(activity)
        val subMenu = MenuBuilder(activity)
        val delegate = ForwardingHandler(AppCompatDelegateImpl(activity.window), 0)
        // Closing the menu and opening the submenu reach the activity's onPanelClosed and
        // onMenuOpened, both with feature id 108. They arrive close first, then open, each
        // carrying the menu it was given.
        delegate.onCloseMenu(menu, true)
        assertTrue(delegate.onOpenSubMenu(subMenu))
        assertEquals(listOf<Pair<String, Menu>>("closed 108" to menu, "opened 108" to subMenu), activity.events)
        val drawer = ForwardingHandler(NavigationView(activity), 0)
        // The navigation view here has no item listener attached by the test, and the call reports
        // the item as not handled.
        assertFalse(drawer.onMenuItemSelected(menu, menu.add("item")))

        val uri = Uri.parse("content://images/1")
        val link = Uri.parse("http://localhost/images/1")
        // This form builds platform content info from the content uri, its clip description and
        // the link uri. type reads 1, and all three values reach the wrapped info.
        val content = ForwardingHandler(uri, ClipDescription("image", arrayOf("image/png")), link)
        val info = (content.key as PlatformContentInfo).info
        assertEquals(1, content.type)
        assertEquals(listOf(uri, link, "image/png"), listOf(info.contentUri, info.linkUri, info.description.getMimeType(0)))
    }
}
