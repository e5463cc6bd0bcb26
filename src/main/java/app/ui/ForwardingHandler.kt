/*
 * Routes many unrelated callback interfaces through one class: an untyped key holds the object the
 * callbacks act on, and the integer type picks a branch where one interface has several uses. Each
 * override casts key to the class it expects and forwards to it, so a handler works only for
 * callbacks that match the object it was built with, and a wrong pairing fails with
 * ClassCastException. Some methods also keep state in key: tryUpdate and getCurrentState read and
 * compare-and-set a MutableState, setProductList replaces key with a converted list, and the
 * secondary constructors build key themselves for types 15, 1 and 8.
 */
package app.ui

import adapter.RowEditAction
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.datastore.core.CorruptionException
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.db.MeasureTable
import billing.CheckListener
import cache.CacheState
import cache.CorruptionCallback
import cache.FinalState
import cache.LoadedState
import cache.ReadFailure
import cache.Uninitialized
import collections.ImmutableItemList
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.navigation.NavigationView
import com.jee.calc.shopping.R
import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow
import com.jee.calc.shopping.ui.activity.CheckPremiumActivity
import com.jee.calc.shopping.ui.activity.MyIabActivity
import com.jee.calc.shopping.ui.activity.SettingsActivity
import com.jee.calc.shopping.utils.Application
import compat.BasicContentInfo
import dialog.InputDialog
import dialog.ItemEditDialog
import edit.DateSetListener
import edit.EditListener
import edit.TextSetListener
import encoders.EncoderConfig
import encoders.JsonEncoderContext
import events.ActionListener
import flow.Collector
import flow.FlowSource
import flow.MutableState
import flowsupport.CheckedCollector
import flowsupport.FlowSymbols
import fonts.FontCallback
import functions.CorruptionRecovery
import inputcontent.PlatformContentInfo
import java.io.IOException
import java.io.StringWriter
import java.text.DateFormat
import kotlin.coroutines.coroutineContext
import main.MainDialogHost
import prompt.PromptListener
import results.ResultCallback
import shape.AdjustedCornerSize
import shape.CornerSize
import shape.CornerSizeOperator
import shape.RelativeCornerSize
import shape.StrokedShapeDrawable
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import storage.DbHelper
import storage.ItemTable
import util.DateStamp
import view.InsetsCompat
import view.InsetsListener
import view.ViewEventListener

class ForwardingHandler :
    MenuPresenter.Callback,
    ViewEventListener,
    CornerSizeOperator,
    FontCallback,
    FlowSource,
    InsetsListener,
    PromptListener,
    MenuBuilder.Callback,
    CorruptionCallback,
    ResultCallback,
    CheckListener,
    TextSetListener,
    DateSetListener,
    ActionListener,
    EditListener {

    // selects which of the handled objects the key holds
    @JvmField
    val type: Int

    /**
     * Mutable because setProductList overwrites it, so what key refers to can depend on which
     * calls came before.
     */
    @JvmField
    var key: Any? = null

    /**
     * Stores both values as given and does not check that type matches the class of key, so the
     * caller must pair them so that later casts succeed.
     */
    constructor(key: Any?, type: Int) {
        this.type = type
        this.key = key
    }

    /**
     * Types 22 and 24 ignore a cancel; any other type treats key as a MainDialogHost and finishes
     * its activity.
     */
    override fun onCancelled() {
        when (type) {
            22, 24 -> {
            }

            else -> (key as MainDialogHost).activity.finish()
        }
    }

    /**
     * Type 22 logs a settings event and opens the more-apps page from a SettingsActivity key;
     * every other type, 24 included, logs the premium button event and starts MyIabActivity from
     * the host's activity.
     */
    override fun onConfirmed() {
        when (type) {
            22 -> {
                val activity = key as SettingsActivity
                (activity.application as Application).sendEvent(0L, "settings", "see_more_apps", null)
                Application.showMoreApps(activity)
            }

            else -> {
                val activity = (key as MainDialogHost).activity
                val application = activity.application as Application
                application.sendEvent(0L, "main", "button_premium", "GOOGLEPLAY")
                activity.startActivity(Intent(activity, MyIabActivity::class.java))
            }
        }
    }

    /**
     * Only type 22 ignores the close; unlike in onCancelled, type 24 falls through here and
     * finishes the host activity.
     */
    override fun onClosed() {
        when (type) {
            22 -> {
            }

            else -> (key as MainDialogHost).activity.finish()
        }
    }

    /**
     * Delegates to the recovery object and returns its result unchanged.
     */
    override fun onCorruption(e: CorruptionException): Any? =
        (key as CorruptionRecovery).recover(e)

    /**
     * Relative sizes pass through untouched; any other size is wrapped with the negated stroke
     * inset length, so an inset of 2 gives an adjustment of -2 around the original size.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        if (cornerSize is RelativeCornerSize) {
            return cornerSize
        }
        return AdjustedCornerSize(-(key as StrokedShapeDrawable).getStrokeInsetLength(), cornerSize)
    }

    /**
     * Wraps the downstream collector in a CheckedCollector bound to the current coroutine context
     * before running the stored block; the finally step releases it even when the block throws or
     * is cancelled.
     */
    override suspend fun collect(collector: Collector) {
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (key as suspend (Collector) -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Builds a JSON encoder context over a StringWriter from the encoders and null policy in the
     * EncoderConfig key and writes value. It then closes the context and flushes its writer, so
     * buffered output reaches the string before it is read.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = key as EncoderConfig
            val context = JsonEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(value)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // a StringWriter does not fail; whatever was written is returned
        }
        return writer.toString()
    }

    /**
     * Order matters: the calendar is set and recomputed first, then both the shown text and the
     * item's stored date are derived from it, and only then is the item saved and the dialog
     * refreshed.
     */
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val dialog = key as ItemEditDialog
        dialog.dateChanged = true
        val dateHolder = dialog.dateHolder
        dateHolder.calendar.set(year, month, dayOfMonth)
        dateHolder.computeTime()
        dialog.dateView.setText(DateFormat.getDateInstance(DateFormat.LONG).format(dialog.dateHolder.calendar.time))
        dialog.item.date = dialog.dateHolder.calendarText()
        ItemTable.getInstance(dialog.ownerContext).updateItem(dialog.ownerContext, dialog.item)
        dialog.refresh()
    }

    /**
     * The NULL marker stands for a stored null, so it is mapped back to Kotlin null before the
     * cast.
     */
    fun getCurrentState(): CacheState? {
        val stateHolder = key as MutableState
        val nullSymbol = FlowSymbols.NULL
        val value = MutableState.stateUpdater.get(stateHolder)
        return (if (value === nullSymbol) null else value) as CacheState?
    }

    /**
     * The flag is ignored; checkFinished and the result code are stored before onCheckFinished
     * runs, so that method sees both.
     */
    override fun onChecked(code: Int, flag: Boolean) {
        val activity = (key as androidx.activity.j_2).t as CheckPremiumActivity
        activity.checkFinished = true
        activity.checkResult = code
        activity.onCheckFinished()
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (type) {
            // Keeps the insets only when the layout fits system windows, requests a layout only
            // when the kept value changed, and returns the insets with system window insets
            // consumed.
            10 -> {
                val toolbarLayout = key as CollapsingToolbarLayout
                val newInsets = if (toolbarLayout.fitsSystemWindows) insets else null
                if (toolbarLayout.lastInsets != newInsets) {
                    toolbarLayout.lastInsets = newInsets
                    toolbarLayout.requestLayout()
                }
                return insets.impl.consumeSystemWindowInsets()
            }

            else -> {
                // The sheet's previous edge-to-edge callback is removed from the behavior before a
                // new one built from these insets replaces it, so only one stays registered; the
                // insets are returned unconsumed.
                val dialog = key as SheetDialog
                val oldCallback = dialog.edgeToEdgeCallback
                if (oldCallback != null) {
                    dialog.behavior.callbacks.remove(oldCallback)
                }
                val newCallback = EdgeToEdgeCallback(dialog.bottomSheet, insets)
                dialog.edgeToEdgeCallback = newCallback
                newCallback.setWindow(dialog.window)
                val behavior = dialog.behavior
                val currentCallback = dialog.edgeToEdgeCallback
                val callbacks = behavior.callbacks
                if (!callbacks.contains(currentCallback)) {
                    callbacks.add(currentCallback)
                }
                return insets
            }
        }
    }

    /**
     * The helper recalculates only when setting the collapsed typeface reports a change.
     */
    override fun onFontRetrieved(typeface: Typeface) {
        val textHelper = key as CollapsingTextHelper
        if (textHelper.setCollapsedTypefaceInternal(typeface)) {
            textHelper.recalculate(false)
        }
    }

    /**
     * Finds the size history row whose id matches the edited row, sets its memo and date, and
     * writes it to the SizeHistory table. On success it replaces the cached entry with the same
     * id; the adapter is refreshed either way.
     */
    override fun onTextSet(text: String) {
        val action = key as RowEditAction
        val context = action.adapter.context
        val id = action.row.id
        val table = MeasureTable.getSizeTable(context)
        val rows = table.rows
        val size = rows.size
        var position = 0
        var index = 0
        var row: SizeHistoryRow?
        do {
            if (index >= size) {
                row = null
                break
            }
            val item = rows[index]
            index++
            row = item as SizeHistoryRow
        } while (row!!.id != id)
        row!!.memo = text
        val dbHelper = DbHelper.getInstance(context)
        row.date = DateStamp(1).toString()
        // Open, update and close all run while holding the DbHelper instance's lock; success means
        // at least one row changed.
        val updated = synchronized(dbHelper) {
            val rowCount = DbHelper.openDatabase().update("SizeHistory", MeasureTable.toSizeValues(row), "id=" + row.id, null)
            DbHelper.closeDatabase()
            rowCount > 0
        }
        if (updated) {
            while (position < table.rows.size) {
                if ((table.rows[position] as SizeHistoryRow).id == row.id) {
                    table.rows[position] = row
                    break
                }
                position++
            }
        }
        (key as RowEditAction).adapter.refresh()
    }

    /**
     * Returns the stored counter and stores its successor in one transaction, under a class-wide
     * lock so concurrent calls through any handler run one at a time. Example: stored 5 with maxId
     * 10 returns 5 and stores 6; stored 11 stores 12, then resets it to 1 and returns 0; a missing
     * value returns 0 and stores 1.
     */
    fun nextId(maxId: Int): Int {
        var id = 0
        synchronized(ForwardingHandler::class.java) {
            val workDatabase = key as WorkDatabase
            workDatabase.beginTransaction()
            var current = 0
            try {
                val stored = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
                current = stored?.toInt() ?: 0
                // wraps around to 0 after Int.MAX_VALUE
                val next = if (current == Int.MAX_VALUE) 0 else current + 1
                workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", next))
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            if (current in 0..maxId) {
                id = current
            } else {
                // out of range: the sequence restarts, 0 is handed out now
                (key as WorkDatabase).preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1))
            }
        }
        return id
    }

    /**
     * Lets the delegate close its action menu for this menu; allMenusAreClosing is not used.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (key as AppCompatDelegateImpl).checkCloseActionMenu(menu)
    }

    /**
     * Only checks that key is a NavigationView; returning false reports the item as not handled.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        key as NavigationView
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * Passes the submenu to the window callback, if there is one, with 108 as given, and returns
     * true to report the open as handled.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        (key as AppCompatDelegateImpl).mWindow.callback?.onMenuOpened(108, subMenu)
        return true
    }

    /**
     * Code 1 shows the maximum digits error and code 2 the maximum digits after the dot; any other
     * code shows nothing.
     */
    fun showInputError(code: Int) {
        val dialog = key as InputDialog
        if (code == 1) {
            dialog.showError(R.string.error_digit_max)
            return
        }
        if (code == 2) {
            dialog.showError(R.string.error_digit_after_dot_max)
        }
    }

    /**
     * Rejects a null or empty list and any mix of product types, leaving play_pass_subs out of the
     * comparison: subs, subs and play_pass_subs pass, while inapp and subs throw. Afterwards key
     * holds the list converted by zzbw.zzj instead of its earlier object.
     */
    fun setProductList(productList: ImmutableItemList?) {
        if (productList == null || productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        val iterator = productList.listIterator(0)
        while (iterator.hasNext()) {
            val product = iterator.next() as QueryProductDetailsParams.Product
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        key = zzbw.zzj(productList)
    }

    /**
     * Retries a compare-and-set until it succeeds. Each pass reads the holder, maps NULL to null,
     * merges, maps null back, and swaps only if the holder still has the value it read. A read
     * failure or uninitialized state is always replaced. A loaded state is replaced only by a
     * strictly higher version, so 3 replaces 2 but 2 does not replace 2. A final state is never
     * replaced.
     */
    fun tryUpdate(newState: CacheState) {
        var stateHolder: MutableState
        var expected: Any?
        var updated: Any?
        do {
            stateHolder = key as MutableState
            updated = FlowSymbols.NULL
            expected = MutableState.stateUpdater.get(stateHolder)
            if (expected === updated) {
                expected = null
            }
            val current = expected as CacheState?
            val merged: CacheState? = when (current) {
                is ReadFailure, Uninitialized -> newState
                is LoadedState -> if (newState.version > current.version) newState else current
                is FinalState -> current
                else -> throw NoWhenBranchMatchedException()
            }
            if (expected == null) {
                expected = FlowSymbols.NULL
            }
            if (merged != null) {
                updated = merged
            }
        } while (!stateHolder.compareAndSet(expected, updated))
    }

    /**
     * Only type 15 gets a key here: a MutableState that starts Uninitialized and is used by
     * tryUpdate and getCurrentState. For other types key stays null until it is set.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            15 -> key = MutableState(Uninitialized)
        }
    }

    /**
     * From API 25 on, the platform-backed content info is used; below that, a basic one receives
     * the extra argument 1.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri) {
        type = 1
        key = if (Build.VERSION.SDK_INT >= 25) {
            PlatformContentInfo(uri, description, linkUri)
        } else {
            BasicContentInfo(uri, description, linkUri, 1)
        }
    }

    /**
     * Type 8: the block stored here is what collect invokes.
     */
    constructor(block: suspend (Collector) -> Unit) {
        type = 8
        key = block
    }
}
