/*
 * Robolectric tests for RestoreHelper in the roles its different constructors give it. Those roles
 * are an HTTP request builder, a dependencies-first graph walk, one-time DataStore initialization
 * under a mutex, an actor whose channel closes with its scope, a WorkManager trackers singleton,
 * and providers that assemble objects from what other providers return. Each role keeps its
 * objects in the generic payload, config, client and extra fields, which the tests cast to the
 * expected types.
 */
package librestore

import androidx.collection.SimpleArrayMap
import androidx.datastore.core.CompletionListener
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.MessageConsumer
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.restore.RestoreHelper
import com.google.android.datatransport.runtime.scheduling.WorkSchedulerProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.FirebaseSessions
import com.google.firebase.sessions.SessionLifecycleServiceBinder
import com.google.firebase.sessions.dagger.internal.Provider as SessionsProvider
import com.google.firebase.sessions.settings.SessionsSettings
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {

    @Test
    fun requestBuilderMapsSchemesKeepsHeadersAndRejectsBadInput() {
        val builder = RestoreHelper(16)
        // The ws scheme is rewritten to http, and the host is lowercased.
        builder.url("ws://Example.com/chat")
        builder.header("X-A", "1")
        // header replaces any earlier header whose name matches regardless of case, so only x-a
        // with value 2 remains. removeHeader matches names the same way.
        builder.header("x-a", "2")
        builder.header("X-B", "3")
        builder.removeHeader("x-b")
        val bad = IllegalArgumentException::class.java
        // Unsupported schemes and hosts containing spaces throw IllegalArgumentException, and a
        // null URL throws NullPointerException. GET may not carry a body, and POST must have one.
        assertThrows(bad) { builder.url("ftp://example.com") }
        assertThrows(bad) { builder.url("http://exa mple.com") }
        assertThrows(NullPointerException::class.java) { builder.url(null) }
        assertThrows(bad) { builder.method("GET", http.RequestBody()) }
        assertThrows(bad) { builder.method("POST", null) }
        val request = builder.build()
        assertEquals("http://example.com/chat", request.url.toString())
        assertEquals("GET", request.method)
        assertEquals(listOf("x-a", "2"), request.headers)

        val marked = RestoreHelper(true)
        // wss becomes https with the explicit port kept, and DELETE is allowed with no body.
        marked.url("wss://example.com:8443")
        marked.method("DELETE", null)
        marked.header("Accept", "text/plain")
        val delete = marked.build()
        assertEquals("https://example.com:8443/ DELETE [Accept, text/plain]", "${delete.url} ${delete.method} ${delete.headers}")
        // build without a URL throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { RestoreHelper(16).build() }
    }

    @Test
    fun startupOrderPutsDependenciesFirstOnceAndRejectsCycles() {
        val graph = RestoreHelper(0)
        val edges = graph.config as SimpleArrayMap<Any?, Any?>
        edges.put("A", arrayListOf<Any?>("B", "C"))
        edges.put("B", arrayListOf<Any?>("C"))
        val result = ArrayList<Any?>()
        // dfs appends a node only after all of its dependencies, read from the edge map. Because
        // the result list is shared, the second walk from B adds nothing: B and C are already in
        // it.
        graph.dfs("A", result, HashSet())
        graph.dfs("B", result, HashSet())
        assertEquals(listOf("C", "B", "A"), result)
        // Adding C depending on A closes a cycle, and the walk detects it and throws a
        // RuntimeException.
        edges.put("C", arrayListOf<Any?>("A"))
        assertThrows(RuntimeException::class.java) { graph.dfs("A", ArrayList(), HashSet()) }
    }

    @Test
    fun dataStoreInitializesOnceUnderTheMutexAndActorEndsWithItsScope() {
        val store = DataStoreImpl(1)
        val runs = AtomicInteger()
        lateinit var helper: RestoreHelper
        // The task checks that it runs while the mutex is held. Its first run throws; later runs
        // pause and then return the data plus one.
        val task: suspend (Any?) -> Any? = { data ->
            assertTrue((helper.payload as Mutex).isLocked)
            if (runs.incrementAndGet() == 1) throw IllegalStateException()
            delay(20)
            (data as Int) + 1
        }
        helper = RestoreHelper(store, listOf(task))
        // The failing first attempt passes its exception out and unlocks the mutex, leaving the
        // store uninitialized so a later call retries.
        assertThrows(IllegalStateException::class.java) { runBlocking { helper.initializeOnce() } }
        assertFalse((helper.payload as Mutex).isLocked)
        // Four concurrent callers on the default dispatcher cause exactly one more run, so runs
        // ends at 2. The result, 1 + 1 = 2, becomes both the store's data and the cached value.
        runBlocking(Dispatchers.Default) { List(4) { launch { helper.initializeOnce() } }.joinAll() }
        assertEquals(listOf(2, 2, 2), listOf(runs.get(), store.data, store.inMemoryCache.state!!.value))
        val plain = DataStoreImpl("x")
        // With no tasks, initialization simply caches the existing data.
        runBlocking { RestoreHelper(plain, emptyList<Any>()).initializeOnce() }
        assertEquals("x", plain.inMemoryCache.state!!.value)

        val job = Job()
        val scope = CoroutineScope(job)
        var ended = false
        // Completing the scope's job runs the completion listener and closes the message channel
        // for receiving, even with a message sent just before.
        val actor = RestoreHelper(scope, CompletionListener { ended = true }, object : MessageConsumer {
            override suspend fun invoke(message: Any?) {}
        })
        @Suppress("UNCHECKED_CAST")
        val messages = actor.client as Channel<Any?>
        messages.trySend("left over")
        job.complete()
        assertTrue(ended)
        assertTrue(messages.isClosedForReceive)
    }

    @Test
    fun trackersAreCreatedOnceAndProvidersBuildFromTheirFour() {
        // The trackers instance is static, so it is reset first. The second call must then return
        // the same instance the first call created.
        RestoreHelper.trackersInstance = null
        val context = RuntimeEnvironment.getApplication()
        val trackers = RestoreHelper.getTrackers(context, object : TaskExecutor {})
        assertSame(trackers, RestoreHelper.getTrackers(context, object : TaskExecutor {}))
        // All four trackers are built around the application context, with the battery-charging
        // tracker in payload.
        assertSame(context, (trackers.payload as BatteryChargingTracker).context)
        assertTrue(trackers.config is BatteryNotLowTracker && trackers.client is NetworkStateTracker &&
            trackers.extra is StorageNotLowTracker)

        val app = object : FirebaseApp {}
        val binder = object : SessionLifecycleServiceBinder {}
        // Each get builds a new FirebaseSessions from the app, settings and binder its providers
        // return.
        val factory = RestoreHelper(SessionsProvider { app }, SessionsProvider { object : SessionsSettings {} },
            SessionsProvider { EmptyCoroutineContext }, SessionsProvider { binder }, 15)
        val sessions = factory.get() as FirebaseSessions
        assertTrue(sessions.app === app && sessions.binder === binder && sessions.settings is SessionsSettings)
        assertNotSame(sessions, factory.get())

        val executor = Executor { it.run() }
        val store = object : EventStore {}
        val scheduler = object : WorkScheduler {}
        // The same pattern builds a WorkInitializer from the executor, event store and scheduler
        // its providers supply.
        val initializer = RestoreHelper(Provider { executor }, Provider { store }, WorkSchedulerProvider { scheduler },
            Provider { object : SynchronizationGuard {} }, 0).get() as WorkInitializer
        assertTrue(initializer.executor === executor && initializer.eventStore === store && initializer.scheduler === scheduler)
    }
}
