/*
 * One class plays many unrelated roles, and the integer type set by each constructor says which.
 * Its state lives in four untyped slots (payload, config, client, extra) whose meaning depends on
 * that role. Each method casts those slots to the types its role expects, so calling it on an
 * instance built for another role usually ends in a ClassCastException. The roles include a backup
 * restore listener, an HTTP request builder, a server client that posts paid-user parameters, an
 * action mode bridge, a ViewPager2 accessibility updater, a notification builder, an emoji
 * metadata loader, a dependency graph walk, one-time data store initialization and provider
 * factories. Two companion singletons cache a tracker bundle and the server client.
 */
package app.restore

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
import android.widget.Toast
import androidx.appcompat.view.ActionMode as SupportActionMode
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.internal.view.SupportMenuItem
import androidx.core.util.Pools
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.datastore.core.ActorCompletionHandler
import androidx.datastore.core.CompletionListener
import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.InitializationBlock
import androidx.datastore.core.MessageConsumer
import androidx.emoji2.text.EmojiMetadata
import androidx.emoji2.text.MetadataNode
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.viewpager2.widget.PageCommand
import androidx.viewpager2.widget.ViewPager2
import androidx.window.layout.WindowInfoTracker
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import callback.ResponseHandler
import com.google.android.datatransport.runtime.dagger.internal.Factory as TransportFactory
import com.google.android.datatransport.runtime.scheduling.WorkSchedulerProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.FirebaseSessions
import com.google.firebase.sessions.SessionLifecycleServiceBinder
import com.google.firebase.sessions.dagger.internal.Factory as SessionsFactory
import com.google.firebase.sessions.dagger.internal.Provider as SessionsProvider
import com.google.firebase.sessions.settings.SessionsSettings
import com.jee.calc.shopping.R
import com.jee.calc.shopping.utils.Application
import database.DatabaseHelper
import dialog.RestoreDialogListener
import encoding.ParamEncoder
import files.AppVersion
import files.FileUtils
import http.HeadersBuilder
import http.HttpMethod
import http.HttpUrl
import http.HttpUrlBuilder
import http.Request
import http.RequestBody
import java.io.EOFException
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import network.DeviceIdUtil
import network.HttpClient
import network.NameValuePair
import outline.Outlines
import paid.UpdatePaidUserCallback
import paid.VerifyPaidUserCallback
import prefs.SettingsPrefs
import ui.BackupFragment
import util.DateStamp

/**
 * Different roles serve the three interfaces. restore, restoreBackup and retryRestore answer the
 * dialog listener for type 12, and get answers both factory interfaces for instances built from
 * four providers.
 */
class RestoreHelper : RestoreDialogListener, SessionsFactory, TransportFactory {
    // selects which role this instance plays
    @JvmField
    val type: Int
    /**
     * First slot. It holds the billing object for type 12, the parsed HttpUrl for the request
     * builder, the Mutex for type 5, the Context for the server client, the ActionMode.Callback
     * for type 10 and the next-page command for type 3.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Second slot. It holds the backup directory for type 12, the HTTP method for type 16, the
     * base URL for the server client, the deferred for type 5, the Context for type 10, the
     * framework Notification.Builder for type 9 and the dependency map for dfs.
     */
    @JvmField
    var config: Any? = null
    /**
     * Third slot. It holds the setting name for type 12, the HeadersBuilder for type 16, the
     * HttpClient for the server client, the task list for type 5, the mode wrapper list for type
     * 10, the NotificationCompat.Builder for type 9 and the MetadataNode for type 1.
     */
    @JvmField
    var client: Any? = null
    /**
     * Fourth slot. It holds the BackupFragment for type 12, the version name for the server
     * client, the DataStoreImpl for type 5, the ViewPager2 for type 3, the menu wrapper cache for
     * type 10, the extras Bundle for type 9 and the Typeface for type 1.
     */
    @JvmField
    var extra: Any? = null

    /**
     * The marker is ignored. Only type is stored, and every slot stays null until the caller fills
     * it, as the companion factories do right after construction.
     */
    constructor(type: Int, marker: Boolean) {
        this.type = type
    }

    companion object {
        /**
         * This tracker bundle is created by the first getTrackers call and returned by every later
         * one for the life of the process.
         */
        @JvmField
        var trackersInstance: RestoreHelper? = null
        /**
         * This server client is created by the first getApiClient call and is reused afterwards.
         */
        @JvmField
        var apiClientInstance: RestoreHelper? = null

        @JvmStatic
        fun getTrackers(context: Context, taskExecutor: TaskExecutor): RestoreHelper {
            // Locking on the class object makes the null check and the assignment one step, so
            // concurrent first calls build a single bundle.
            synchronized(RestoreHelper::class.java) {
                if (trackersInstance == null) {
                    val helper = RestoreHelper(0, false)
                    // Each tracker gets the application context, so the cached singleton does not
                    // keep the caller's own context.
                    val applicationContext = context.applicationContext
                    helper.payload = BatteryChargingTracker(applicationContext, taskExecutor)
                    helper.config = BatteryNotLowTracker(applicationContext, taskExecutor)
                    helper.client = NetworkStateTracker(applicationContext, taskExecutor)
                    helper.extra = StorageNotLowTracker(applicationContext, taskExecutor)
                    trackersInstance = helper
                }
                // Later calls ignore their context and taskExecutor arguments and return the
                // bundle built by the first call.
                return trackersInstance!!
            }
        }

        @JvmStatic
        fun getApiClient(context: Context): RestoreHelper {
            // Only the first call's context is kept. Later calls return the cached client whatever
            // context they pass.
            if (apiClientInstance == null) {
                // Application.moduleName is read once and fixed into the base URL here, so a later
                // change to it does not reach the cached client.
                val modulePath = "calc/modules/" + Application.moduleName
                val helper = RestoreHelper(4, false)
                helper.payload = context
                // updatePaidUser and verifyPaidUser append their script names to this base URL.
                helper.config = "https://www.calcapi.example/app/api/" + modulePath
                val osRelease = Build.VERSION.RELEASE
                Locale.getDefault().language
                // verifyPaidUser sends this version name as appver.
                helper.extra = AppVersion.getVersionName(context)
                val httpClient = HttpClient()
                helper.client = httpClient
                httpClient.statusCodeHeader = "x-calc-statusCode"
                apiClientInstance = helper
            }
            return apiClientInstance!!
        }
    }

    /**
     * Calls b on the object in payload with the string "restore". retryRestore makes the same
     * call, and restoreBackup makes it again on success.
     */
    override fun restore() {
        (payload as com.android.billingclient.api.f_2).b("restore")
    }

    /**
     * Restores from the backup directory in config in three stages: database, settings, then
     * pictures. The success toast and the relaunch come only when both the database and the
     * preferences count as replaced. Otherwise a failure toast is shown and the process keeps
     * running.
     */
    override fun restoreBackup() {
        val activity: Fragment = extra as BackupFragment
        // The !! throws when the fragment has no context, before any file is touched.
        val context: Context = activity.context!!
        var orgBackupDir = ""
        var wasReplacedDB = false
        var wasReplacedPref = false

        // The database is closed first so the copy below replaces a file with no open connection.
        // A failure to close is swallowed, and the copy goes ahead anyway.
        try {
            DatabaseHelper.close()
        } catch (ignored: Exception) {
        }

        // 기존 데이터 복구
        orgBackupDir = config as String
        val oldDBPath = "$orgBackupDir/calc.db"
        val newDBPath = context.getDatabasePath("calc.db").path
        // Only a positive value returned by copy counts as a replaced database. A missing or empty
        // backup file leaves wasReplacedDB false.
        val oldDBLen = FileUtils.copy(oldDBPath, newDBPath)
        // The backup database file is deleted whatever copy returned, so a second attempt cannot
        // reuse it.
        FileUtils.delete(oldDBPath)
        if (oldDBLen > 0L) {
            wasReplacedDB = true
        }

        val oldPrefPath = "$orgBackupDir/${context.packageName}_preferences.xml"
        // With no settings file in the backup, the preferences count as replaced. Success then
        // rests on the database alone.
        if (!FileUtils.exists(oldPrefPath)) {
            wasReplacedPref = true
        } else {
            val packageInfo: PackageInfo? = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            // When the package lookup fails, androidDataPath is empty and newPrefPath starts at
            // /shared_prefs.
            val androidDataPath = if (packageInfo != null) packageInfo.applicationInfo!!.dataDir else ""
            // The backup settings are copied under the name Setting_ plus client, separate from
            // the default preferences. For example, client "abc" gives Setting_abc.xml, which
            // getSharedPreferences below opens as "Setting_abc".
            val newPrefPath = "$androidDataPath/shared_prefs/Setting_${client as String}.xml"
            val oldPrefFileSize = FileUtils.copy(oldPrefPath, newPrefPath)
            if (oldPrefFileSize > 0L) {
                wasReplacedPref = true
            }
            // The preserved flag is read before the default preferences are cleared and is written
            // back at the end, so its current value outlives the restore.
            val preservedFlag = SettingsPrefs.getPreservedFlag(context)

            val settingPref: SharedPreferences? = context
                .getSharedPreferences("Setting_${client as String}", Context.MODE_MULTI_PROCESS)
            if (settingPref != null) {
                val prefEditor = context
                    .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                    .edit()
                // The default preferences are cleared first, so keys that exist only on the device
                // and not in the backup are dropped.
                prefEditor.clear()

                val allPref = settingPref.all
                // Each entry is copied with the putter that matches its runtime type. Values of
                // any other type, such as string sets, hit no branch and are not copied.
                for (e in allPref.entries) {
                    val key = e.key
                    val v = e.value
                    when (v) {
                        is String -> {
                            prefEditor.putString(key, v)
                        }
                        is Boolean -> {
                            prefEditor.putBoolean(key, v)
                        }
                        is Int -> {
                            prefEditor.putInt(key, v)
                        }
                        is Float -> {
                            prefEditor.putFloat(key, v)
                        }
                        is Long -> {
                            prefEditor.putLong(key, v)
                        }
                    }
                }
                prefEditor.apply()
            }
            // Android keeps the values in memory after the file is gone: from API 24
            // deleteSharedPreferences drops both, below MODE_MULTI_PROCESS reloads a changed file.
            if (Build.VERSION.SDK_INT >= 24) {
                context.deleteSharedPreferences("Setting_${client as String}")
            } else {
                FileUtils.delete(newPrefPath)
            }
            // delete tempPrefFile
            FileUtils.delete(oldPrefPath)
            SettingsPrefs.setPreservedFlag(context, preservedFlag)
        }

        // 사진 재복구
        var oldPhotoPath = "$orgBackupDir/Pictures"
        // Every file in the backup Pictures folder is copied into the current photo directory. A
        // missing or empty folder copies nothing and does not affect the success test below.
        val newPhotoLocalPath = SettingsPrefs.getPhotoDirPath()
        val targetFileList = FileUtils.listFiles(oldPhotoPath)
        if (targetFileList != null && targetFileList.size > 0) {
            for (targetFile in targetFileList) {
                FileUtils.copyToDir(targetFile, newPhotoLocalPath)
            }
        }

        // Both flags must be set. For example, a database copy that returns 0 makes the restore
        // fail even when the preferences were replaced.
        if (wasReplacedDB && wasReplacedPref) {
            (payload as com.android.billingclient.api.f_2).b("restore")
            Toast.makeText(context, R.string.msg_restored_successfully, Toast.LENGTH_LONG).show()
            // The launch intent with NEW_TASK and CLEAR_TASK starts the app afresh, so the
            // restored database and preferences are loaded by the new process.
            val i = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(i)
            }
            // The process is killed even when no launch intent was found.
            android.os.Process.killProcess(android.os.Process.myPid())
        } else {
            Toast.makeText(context, "Restore failed!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Makes the same call on payload as restore, with the same string.
     */
    override fun retryRestore() {
        (payload as com.android.billingclient.api.f_2).b("restore")
    }

    /**
     * Requires payload to hold the HttpUrl set by url(). The Request is then built from this
     * instance as a whole.
     */
    fun build(): Request {
        if ((payload as HttpUrl?) == null) {
            throw IllegalStateException("url == null")
        }
        return Request(this)
    }

    // depth-first visit that appends each node after its dependencies
    fun dfs(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in result is skipped, so a shared dependency is appended only once. For
        // example, with A->B, A->C and C->B the result is [B, C, A].
        if (result.contains(node)) {
            return
        }
        // A node still on the current path can be reached again only through a cycle. For example,
        // with A->B and B->A, visiting holds A and then B, and B's edge back to A throws.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // config maps each node to its list of dependencies. A node with no entry has none and is
        // appended at once.
        val edges = (config as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                dfs(edges[i], result, visiting)
            }
        }
        // Taking the node off the path before appending it means a later branch that reaches it is
        // stopped by the result check, not reported as a cycle.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * When there are init tasks, the data is read under the store coordinator's lock through
     * InitializationBlock. When there are none, it is read directly. Either result is then offered
     * to the in-memory cache.
     */
    suspend fun runInitialization() {
        val initTasks = client as List<*>?
        val store = extra as DataStoreImpl
        // The type 5 constructor always stores a list, so in that role only the empty case takes
        // the direct read.
        val state: Data = if (initTasks != null && !initTasks.isEmpty()) {
            store.coordinator.lock(InitializationBlock(store, this, null)) as Data
        } else {
            DataStoreImpl.readDataOrHandleCorruption(store, false) as Data
        }
        store.inMemoryCache.tryUpdate(state)
    }

    /**
     * Wrappers are matched by identity against the mode, so repeated callbacks for one mode get
     * the same wrapper. A mode seen for the first time gets a new wrapper appended to the list,
     * and null entries are skipped.
     */
    fun getActionModeWrapper(mode: SupportActionMode): SupportActionModeWrapper {
        val wrappers = client as ArrayList<Any?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i] as SupportActionModeWrapper?
            if (wrapper != null && wrapper.mWrappedObject === mode) {
                return wrapper
            }
        }
        val wrapper = SupportActionModeWrapper(config as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Each call asks every provider again and builds a new object. Type 15 builds FirebaseSessions,
     * and every other type expects the four providers passed to the provider constructor.
     */
    override fun get(): Any {
        when (type) {
            15 -> {
                val first = (payload as SessionsProvider).get() as FirebaseApp
                val second = (config as SessionsProvider).get() as SessionsSettings
                val third = (client as SessionsProvider).get() as CoroutineContext
                val fourth = (extra as SessionsProvider).get() as SessionLifecycleServiceBinder
                return FirebaseSessions(first, second, third, fourth)
            }
            else -> {
                val executor = (payload as Provider<*>).get() as Executor
                val store = (config as Provider<*>).get() as EventStore
                // The third provider is cast to WorkSchedulerProvider rather than to a plain
                // Provider, so it must be of that type.
                val scheduler = (client as WorkSchedulerProvider).get() as WorkScheduler
                val guard = (extra as Provider<*>).get() as SynchronizationGuard
                return WorkInitializer(executor, store, scheduler, guard)
            }
        }
    }

    /**
     * checkNameAndValue runs on name and value before the headers are touched, so if it throws,
     * nothing has changed.
     */
    fun header(name: String, value: String) {
        val headers = client as HeadersBuilder
        HeadersBuilder.checkNameAndValue(name, value)
        // Removing before adding keeps only the last value set for a name. For example,
        // header("A","1") then header("A","2") leaves A with the single value 2.
        headers.removeAll(name)
        headers.add(name, value)
    }

    /**
     * The method must be non-null and non-empty. A body is allowed only where permitsRequestBody
     * accepts the method, and POST, PUT, PATCH, PROPPATCH and REPORT require one. The result replaces
     * config, which starts as "GET" for type 16.
     */
    fun method(method: String?, body: RequestBody?) {
        if (method == null) {
            throw NullPointerException("method == null")
        }
        if (method.length == 0) {
            throw IllegalArgumentException("method.length() == 0")
        }
        if (body != null && !HttpMethod.permitsRequestBody(method)) {
            throw IllegalArgumentException("method " + method + " must not have a request body.")
        }
        // These names are compared case-sensitively, so a lowercase "post" with no body passes
        // this check.
        if (body == null && (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH"
                    || method == "REPORT")) {
            throw IllegalArgumentException("method " + method + " must have a request body.")
        }
        config = method
    }

    /**
     * Passes a click in a support action mode on to the framework ActionMode.Callback in payload.
     * The mode comes from the shared wrapper list, and each call wraps the item in a new
     * MenuItemWrapperICS.
     */
    fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        // The item must be a SupportMenuItem, or this cast throws before the callback runs.
        val itemWrapper = MenuItemWrapperICS(config as Context, item as SupportMenuItem)
        return (payload as ActionMode.Callback).onActionItemClicked(wrapper, itemWrapper)
    }

    /**
     * Menu wrappers are cached in extra by MenuBuilder, so one menu keeps one wrapper across
     * calls, while the mode wrapper comes from getActionModeWrapper.
     */
    fun onCreateActionMode(mode: SupportActionMode, menu: MenuBuilder): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = extra as SimpleArrayMap<Any?, Any?>
        var menuWrapper = menus.get(menu) as Menu?
        if (menuWrapper == null) {
            menuWrapper = MenuWrapperICS(config as Context, menu)
            menus.put(menu, menuWrapper)
        }
        return (payload as ActionMode.Callback).onCreateActionMode(wrapper, menuWrapper)
    }

    /**
     * Removes all values stored under name in the headers builder in client.
     */
    fun removeHeader(name: String) {
        (client as HeadersBuilder).removeAll(name)
    }

    // runs the initialization only once, guarded by the mutex
    suspend fun initializeOnce() {
        // This is the deferred made by the type 5 constructor, and completing it is what marks
        // initialization as done.
        val initialized = config as CompletableDeferred<Unit>
        // Once initialization is complete this returns at once, without taking the mutex.
        if (initialized.isCompleted) {
            return
        }
        val mutex = payload as Mutex
        mutex.lock()
        try {
            // Checking again under the lock lets a caller that waited for the mutex return without
            // running the tasks a second time once the first caller has finished.
            if (!initialized.isCompleted) {
                runInitialization()
                initialized.complete(Unit)
            }
        } finally {
            // The mutex is released in finally so a throwing runInitialization does not leave it
            // held. complete is not reached in that case.
            mutex.unlock(null)
        }
    }

    /**
     * Clears all four page actions, then adds back only those that lead to an existing page. It
     * uses the two page commands made by the type 3 constructor.
     */
    fun updatePageAccessibilityActions() {
        // Page left is the default for previous, and only the horizontal right-to-left case
        // changes it.
        var previousActionId = android.R.id.accessibilityActionPageLeft
        val viewPager = extra as ViewPager2
        // Each removal is followed by a change notification so accessibility services see the
        // updated action list.
        ViewCompat.removeActionWithId(android.R.id.accessibilityActionPageLeft, viewPager)
        var rtl = false
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(CONTENT_CHANGE_TYPE_UNDEFINED, viewPager)
        ViewCompat.removeActionWithId(android.R.id.accessibilityActionPageRight, viewPager)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(CONTENT_CHANGE_TYPE_UNDEFINED, viewPager)
        ViewCompat.removeActionWithId(android.R.id.accessibilityActionPageUp, viewPager)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(CONTENT_CHANGE_TYPE_UNDEFINED, viewPager)
        ViewCompat.removeActionWithId(android.R.id.accessibilityActionPageDown, viewPager)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(CONTENT_CHANGE_TYPE_UNDEFINED, viewPager)
        val adapter: RecyclerView.Adapter? = viewPager.mRecyclerView.mAdapter
        if (adapter != null) {
            val itemCount = adapter.getItemCount()
            // Nothing is added when there is no adapter, when there are no items, or when
            // viewPager.mUserInputEnabled is false.
            if (itemCount != 0 && viewPager.mUserInputEnabled) {
                val layoutManager = viewPager.mLayoutManager
                // Vertical pagers use page down for next and page up for previous. Horizontal ones
                // use right and left, swapped when the layout direction is right to left.
                val vertical = layoutManager.mOrientation == LinearLayoutManager.VERTICAL
                val previousAction = config as PageCommand
                val nextAction = payload as PageCommand
                if (!vertical) {
                    if (layoutManager.mRecyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        rtl = true
                    }
                    // In right-to-left layout, next maps to page left and previous to page right.
                    val nextActionId = if (rtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (rtl) {
                        previousActionId = android.R.id.accessibilityActionPageRight
                    }
                    // With 3 items, current item 0 offers only next, 2 offers only previous, and 1
                    // offers both.
                    if (viewPager.mCurrentItem < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityActionCompat(nextActionId, null), null,
                            nextAction)
                    }
                    if (viewPager.mCurrentItem > 0) {
                        ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityActionCompat(previousActionId, null), null,
                            previousAction)
                        return
                    }
                } else {
                    // For example, with 3 items, current item 0 gets only page down, 2 gets only
                    // page up, and 1 gets both.
                    if (viewPager.mCurrentItem < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(viewPager,
                            AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, nextAction)
                    }
                    if (viewPager.mCurrentItem > 0) {
                        ViewCompat.replaceAccessibilityAction(viewPager,
                            AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, previousAction)
                    }
                }
            }
        }
    }

    /**
     * Posts deviceId, purchaseToken and purchaseState as encoded parameters to updatePaidUser.php
     * under the base URL in config. Null ids are handed to NameValuePair unchanged.
     */
    fun updatePaidUser(deviceId: String?, purchaseToken: String?, purchaseState: Int, callback: UpdatePaidUserCallback) {
        val url = (config as String) + "/updatePaidUser.php"
        val params = ArrayList<NameValuePair>()
        params.add(NameValuePair("deviceId", deviceId))
        params.add(NameValuePair("purchaseToken", purchaseToken))
        params.add(NameValuePair("purchaseState", purchaseState.toString()))
        var body: String?
        try {
            body = ParamEncoder.encode(params)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            body = null
        }
        // When encoding throws, nothing is posted and this call never reaches the callback.
        if (body != null) {
            val handler = ResponseHandler(callback, 25)
            (client as HttpClient).post(url, body, handler)
        }
    }

    @Throws(EOFException::class)
    fun url(url: String?) {
        if (url == null) {
            throw NullPointerException("url == null")
        }
        var finalUrl: String = url
        if (url.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
            finalUrl = "http:" + url.substring(3)
        } else if (url.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
            finalUrl = "https:" + url.substring(4)
        }
        val urlBuilder = HttpUrlBuilder(1)
        var parsed: HttpUrl? = null
        // Only a result of 1 from parse counts as parsed. Anything else ends in
        // IllegalArgumentException, and payload keeps its old value.
        if (urlBuilder.parse(null, finalUrl) == 1) {
            parsed = urlBuilder.build()
        }
        if (parsed == null) {
            throw IllegalArgumentException("unexpected url: " + finalUrl)
        }
        payload = parsed
    }

    /**
     * Needs payload to be a Context, as in the server client role. With no device id, the callback
     * gets -1 and false at once and no request is made.
     */
    fun verifyPaidUser(callback: VerifyPaidUserCallback) {
        val deviceId = DeviceIdUtil.getDeviceId(payload as Context)
        if (deviceId == null) {
            callback.onResult(-1, false)
            return
        }
        val url = (config as String) + "/verifyPaidUser.php"
        val params = ArrayList<NameValuePair>()
        params.add(NameValuePair("deviceId", deviceId))
        // lang and country are the default locale's names shown in English, for example "English"
        // and "United States", not their codes.
        params.add(NameValuePair("requestTime", "" + DateStamp.now()))
        val locale = Locale.ENGLISH
        params.add(NameValuePair("lang", "" + Locale.getDefault().getDisplayLanguage(locale)))
        params.add(NameValuePair("country", "" + Locale.getDefault().getDisplayCountry(locale)))
        params.add(NameValuePair("devModel", Build.MODEL))
        // appver is the version name stored in extra by getApiClient.
        params.add(NameValuePair("appver", extra as String))
        var body: String?
        try {
            body = ParamEncoder.encode(params)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            body = null
        }
        if (body != null) {
            val handler = ResponseHandler(callback, 24)
            (client as HttpClient).post(url, body, handler)
        }
    }

    /**
     * Stores the four providers without resolving them, and get() resolves them on each call. type
     * picks the object that get builds.
     */
    constructor(
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        fourthProvider: Provider<*>,
        type: Int
    ) {
        this.type = type
        payload = firstProvider
        config = secondProvider
        client = thirdProvider
        extra = fourthProvider
    }

    /**
     * Delegates to the type 16 branch, which gives a request builder that starts with method GET
     * and empty headers. marker is ignored.
     */
    constructor(marker: Boolean) : this(16)

    /**
     * Type 6 keeps the scope and the message consumer, an unlimited Channel, and a counter
     * starting at 0. The completion handler is attached only when the scope's context has a Job,
     * so without one onComplete is never registered.
     */
    constructor(scope: CoroutineScope, onComplete: CompletionListener, consumeMessage: MessageConsumer) {
        type = 6
        payload = scope
        config = consumeMessage
        client = Channel<Any?>(Channel.UNLIMITED)
        extra = AtomicInteger(0)
        val job = scope.coroutineContext[Job]
        if (job != null) {
            val handler = ActorCompletionHandler(1, onComplete, this)
            job.invokeOnCompletion(handler)
        }
    }

    /**
     * Type 7 binds one insertion adapter and two shared statements, all to the same database held
     * in payload.
     */
    constructor(database: WorkDatabase_Impl) {
        type = 7
        payload = database
        config = EntityInsertionAdapter(database, 4)
        client = SharedSQLiteStatement(database, 1)
        extra = SharedSQLiteStatement(database, 2)
    }

    /**
     * Type 2 holds only the tracker and the executor, and client and extra stay null.
     */
    constructor(windowInfoTracker: WindowInfoTracker, executor: Executor) {
        type = 2
        payload = windowInfoTracker
        config = executor
    }

    /**
     * Type 11 gets four empty maps and type 16 a request builder. Every other type gets a pool of
     * 10, the dependency map that dfs reads, a list and a set.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            11 -> {
                payload = ArrayMap<Any?, Any?>(0)
                config = SparseArray<Any?>()
                client = LongSparseArray<Any?>()
                extra = ArrayMap<Any?, Any?>(0)
            }
            16 -> {
                config = "GET"
                client = HeadersBuilder()
            }
            else -> {
                payload = Pools.SimplePool<Any?>(10)
                config = SimpleArrayMap<Any?, Any?>(0)
                client = ArrayList<Any?>()
                extra = HashSet<Any?>()
            }
        }
    }

    /**
     * Type 9 copies a NotificationCompat.Builder into a framework Notification.Builder held in
     * config and gathers extras in extra. Several fields, such as sub text, group, category and
     * progress, are set to fixed empty values, not copied from the compat builder.
     */
    constructor(builder: NotificationCompat.Builder) {
        type = 9
        extra = Bundle()
        client = builder
        val context = builder.mContext
        payload = context
        // From API 26 the builder is created with builder.mChannelId as its channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            config = Notification.Builder(context, builder.mChannelId)
        } else {
            config = Notification.Builder(builder.mContext)
        }
        // High priority drives the full-screen flag.
        val notification = builder.mNotification
        (config as Notification.Builder).setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and Notification.FLAG_ONGOING_EVENT) != 0)
            .setOnlyAlertOnce((notification.flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0)
            .setAutoCancel((notification.flags and Notification.FLAG_AUTO_CANCEL) != 0)
            .setDefaults(notification.defaults)
            .setContentTitle(builder.mContentTitle)
            .setContentText(builder.mContentText)
            .setContentInfo(null)
            .setContentIntent(builder.mContentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and Notification.FLAG_HIGH_PRIORITY) != 0)
            .setNumber(0)
            .setProgress(0, 0, false)
        // The large icon is converted with the builder's context. A null icon passes null and
        // leaves the notification without one.
        val largeIcon: IconCompat? = builder.mLargeIcon
        (config as Notification.Builder).setLargeIcon(largeIcon?.toIcon(context))
        (config as Notification.Builder).setSubText(null)
            .setUsesChronometer(false)
            .setPriority(builder.mPriority)

        // Each compat action becomes a framework action. The compatibility keys go into a copy of
        // the action's own extras, so the original bundle is left unchanged.
        val actions = builder.mActions
        val actionCount = actions.size
        var index = 0
        while (index < actionCount) {
            val item = actions[index]
            index++
            val action = item as NotificationCompat.Action
            // A missing icon is created from resource id icon and stored back on the action, so
            // later reads reuse it. An id of 0 leaves no icon.
            if (action.mIcon == null) {
                val iconRes = action.icon
                if (iconRes != 0) {
                    action.mIcon = IconCompat.createWithResource(null, "", iconRes)
                }
            }
            val icon: IconCompat? = action.mIcon
            val actionBuilder = Notification.Action.Builder(if (icon != null) icon.toIcon() else null, action.title, action.actionIntent)
            val actionExtras: Bundle? = action.mExtras
            val bundle: Bundle = if (actionExtras != null) {
                Bundle(actionExtras)
            } else {
                Bundle()
            }
            // Generated replies and the semantic action go into the bundle on every version. They
            // are also set on the action builder where the API exists: from 24, 28, 29 and 31.
            val allowGeneratedReplies = action.mAllowGeneratedReplies
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 24) {
                actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
            }
            bundle.putInt("android.support.action.semanticAction", 0)
            if (sdk >= 28) {
                actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE)
            }
            if (sdk >= 29) {
                actionBuilder.setContextual(false)
            }
            if (sdk >= 31) {
                actionBuilder.setAuthenticationRequired(false)
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.mShowsUserInterface)
            actionBuilder.addExtras(bundle)
            (config as Notification.Builder).addAction(actionBuilder.build())
        }
        // extra is a separate Bundle from builder.mExtras and receives a copy of its entries.
        val builderExtras: Bundle? = builder.mExtras
        if (builderExtras != null) {
            (extra as Bundle).putAll(builderExtras)
        }
        val sdkInt = Build.VERSION.SDK_INT
        (config as Notification.Builder).setShowWhen(builder.mShowWhen)
        (config as Notification.Builder).setLocalOnly(builder.mLocalOnly)
        (config as Notification.Builder).setGroup(null)
        (config as Notification.Builder).setSortKey(null)
        (config as Notification.Builder).setGroupSummary(false)
        (config as Notification.Builder).setCategory(null)
        (config as Notification.Builder).setColor(Notification.COLOR_DEFAULT)
        (config as Notification.Builder).setVisibility(Notification.VISIBILITY_PRIVATE)
        (config as Notification.Builder).setPublicVersion(null)
        (config as Notification.Builder).setSound(notification.sound, notification.audioAttributes)
        var people: ArrayList<*>? = builder.mPeople
        val persons = builder.mPersonList
        if (sdkInt < 28) {
            val list: ArrayList<Any?>?
            if (persons == null) {
                list = null
            } else {
                list = ArrayList(persons.size)
                val iterator = persons.iterator()
                if (iterator.hasNext()) {
                    throw Outlines.unexpectedElement(iterator)
                }
            }
            if (list != null) {
                if (people == null) {
                    people = list
                } else {
                    // Merging through an ArraySet means an entry found in both lists is added only
                    // once.
                    val merged = ArraySet<Any?>(list.size + people.size)
                    merged.addAll(list)
                    merged.addAll(people)
                    people = ArrayList<Any?>(merged)
                }
            }
        }
        // Each entry in people must be a String for addPerson, or the cast throws.
        if (people != null && !people.isEmpty()) {
            val peopleCount = people.size
            var i = 0
            while (i < peopleCount) {
                val person = people[i]
                i++
                (config as Notification.Builder).addPerson(person as String)
            }
        }
        // Invisible actions go under android.car.EXTENSIONS as "invisible_actions", keyed "0", "1"
        // and so on by position. builder.mExtras and extra each get their own outer bundle, and
        // both share the same actions bundle.
        val invisibleActions = builder.mInvisibleActions
        if (invisibleActions.size > 0) {
            if (builder.mExtras == null) {
                builder.mExtras = Bundle()
            }
            // builder.mExtras was made non-null just above. A missing car bundle starts empty.
            var carExtensions: Bundle? = builder.mExtras.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (i in 0 until invisibleActions.size) {
                val key = Integer.toString(i)
                val action = invisibleActions[i] as NotificationCompat.Action
                val actionBundle = Bundle()
                if (action.mIcon == null) {
                    val iconRes = action.icon
                    if (iconRes != 0) {
                        action.mIcon = IconCompat.createWithResource(null, "", iconRes)
                    }
                }
                val icon: IconCompat? = action.mIcon
                // The icon is stored as a resource id, or 0 when the action has none.
                actionBundle.putInt("icon", if (icon != null) icon.resId else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val actionExtras: Bundle? = action.mExtras
                val extrasCopy: Bundle = if (actionExtras != null) {
                    Bundle(actionExtras)
                } else {
                    Bundle()
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.mAllowGeneratedReplies)
                actionBundle.putBundle("extras", extrasCopy)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.mShowsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (builder.mExtras == null) {
                builder.mExtras = Bundle()
            }
            builder.mExtras.putBundle("android.car.EXTENSIONS", carExtensions)
            (extra as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        val sdkLevel = Build.VERSION.SDK_INT
        // This runs after the car extensions were put into builder.mExtras, so they are part of
        // the extras set here.
        if (sdkLevel >= 24) {
            (config as Notification.Builder).setExtras(builder.mExtras)
            (config as Notification.Builder).setRemoteInputHistory(null as Array<CharSequence>?)
        }
        if (sdkLevel >= 26) {
            (config as Notification.Builder).setBadgeIconType(Notification.BADGE_ICON_NONE)
            (config as Notification.Builder).setSettingsText(null)
            (config as Notification.Builder).setShortcutId(null)
            (config as Notification.Builder).setTimeoutAfter(0L)
            (config as Notification.Builder).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL)
            // When a channel id is set, sound, defaults, lights and vibration are cleared on the
            // builder, because from API 26 the channel controls them.
            if (!TextUtils.isEmpty(builder.mChannelId)) {
                (config as Notification.Builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (sdkLevel >= 28) {
            val iterator = persons.iterator()
            if (iterator.hasNext()) {
                throw Outlines.unexpectedElement(iterator)
            }
        }
        if (sdkLevel >= 29) {
            (config as Notification.Builder).setAllowSystemGeneratedContextualActions(builder.mAllowSystemGeneratedContextualActions)
            (config as Notification.Builder).setBubbleMetadata(null)
        }
    }

    /**
     * Type 1 builds the emoji lookup from a flatbuffer MetadataList. config gets two char slots
     * per entry for that entry's code point, and client gets a MetadataNode tree that holds every
     * entry.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        type = 1
        extra = typeface
        payload = metadataList
        client = MetadataNode(1024)
        // When the field is absent, __offset returns 0 and the list counts as empty. Otherwise the
        // vector length is read through the relative offset stored in the field.
        val listOffset = metadataList.__offset(6)
        val listLength: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.bb_pos
            val vectorStart = metadataList.bb.getInt(position) + position
            listLength = metadataList.bb.getInt(vectorStart)
        } else {
            listLength = 0
        }
        // There are two chars per entry, so 3 entries give a 6-char array. Character.toChars fills
        // one or both chars of a pair, so a code point in the basic plane leaves the second char
        // as 0.
        config = CharArray(listLength * 2)
        val countOffset = metadataList.__offset(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.bb_pos
            val vectorStart = metadataList.bb.getInt(position) + position
            count = metadataList.bb.getInt(vectorStart)
        } else {
            count = 0
        }
        for (i in 0 until count) {
            val item = EmojiMetadata(this, i)
            val metadata = item.getMetadataItem()
            val idOffset = metadata.__offset(4)
            val codepoint = if (idOffset != 0) metadata.bb.getInt(idOffset + metadata.bb_pos) else 0
            Character.toChars(codepoint, config as CharArray, i * 2)
            val lengthMetadata = item.getMetadataItem()
            val lengthOffset = lengthMetadata.__offset(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthMetadata.bb_pos
                val vectorStart = lengthMetadata.bb.getInt(position) + position
                codepointsLength = lengthMetadata.bb.getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // An entry with no code points makes require throw IllegalArgumentException, which
            // stops the whole constructor.
            require(codepointsLength > 0) { "invalid metadata codepoint length" }
            val endMetadata = item.getMetadataItem()
            val endOffset = endMetadata.__offset(16)
            val endLength: Int
            if (endOffset != 0) {
                val position = endOffset + endMetadata.bb_pos
                val vectorStart = endMetadata.bb.getInt(position) + position
                endLength = endMetadata.bb.getInt(vectorStart)
            } else {
                endLength = 0
            }
            // end is the last index of the entry's code point sequence, so a length of 2 gives 1,
            // and put receives the range 0 to end.
            val end = endLength - 1
            (client as MetadataNode).put(item, 0, end)
        }
    }

    /**
     * Type 10 bridges a support action mode to a framework ActionMode.Callback. client lists the
     * mode wrappers, and extra caches the menu wrappers.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        type = 10
        config = context
        payload = callback
        client = ArrayList<Any?>()
        extra = SimpleArrayMap<Any?, Any?>(0)
    }

    /**
     * Type 5 sets up one-time initialization with a Mutex and an uncompleted deferred that
     * initializeOnce uses, plus the store and a private copy of the task list.
     */
    constructor(store: DataStoreImpl, initTasks: List<*>) {
        type = 5
        extra = store
        payload = Mutex()
        config = CompletableDeferred<Unit>()
        val isCollection = initTasks is Collection<*>
        // An empty list keeps the empty list, and a single element is wrapped by listOf. A larger
        // list is copied, so later changes to initTasks do not reach this instance.
        var tasks: Any? = emptyList<Any?>()
        if (isCollection) {
            val collection = initTasks as Collection<*>
            val size = collection.size
            if (size != 0) {
                tasks = if (size != 1) ArrayList<Any?>(collection)
                else listOf(if (initTasks is List<*>) initTasks.get(0) else collection.iterator().next())
            }
        } else {
            val copy: ArrayList<Any?>
            if (isCollection) {
                val collection = initTasks as Collection<*>
                copy = ArrayList(collection)
            } else {
                copy = ArrayList()
                initTasks.toCollection(copy)
            }
            val size = copy.size
            if (size != 0) {
                tasks = if (size != 1) copy else listOf(copy.get(0))
            }
        }
        client = tasks
    }

    /**
     * Type 12 is the restore role. settingName forms the Setting_ preferences name that
     * restoreBackup copies to and reads from.
     */
    constructor(
        fragment: BackupFragment,
        billingClient: com.android.billingclient.api.f_2,
        backupDir: String,
        settingName: String
    ) {
        type = 12
        extra = fragment
        payload = billingClient
        config = backupDir
        client = settingName
    }

    /**
     * Both page commands receive this instance. payload is the next-page command and config the
     * previous-page command, as updatePageAccessibilityActions uses them.
     */
    constructor(viewPager: ViewPager2) {
        type = 3
        extra = viewPager
        payload = PageCommand(this, 6)
        config = PageCommand(this, 7)
    }
}
