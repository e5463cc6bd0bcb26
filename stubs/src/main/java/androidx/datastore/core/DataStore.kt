// Stand-in for DataStore's store parts: the store, its states, its initialization block and its actor's completion handler.
package androidx.datastore.core

import app.restore.RestoreHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A store's data as read. */
class Data(@JvmField val value: Any?)

/** A store kept in memory: its data, the lock initialization runs under and the last state. */
class DataStoreImpl(initialData: Any?) {
    @Volatile
    @JvmField
    var data: Any? = initialData

    @JvmField
    val inMemoryCache = InMemoryCache()

    val coordinator = Coordinator()

    class Coordinator {
        private val mutex = Mutex()

        /** Runs block under this store's lock. */
        suspend fun lock(block: InitializationBlock): Any? = mutex.withLock { block.invoke() }
    }

    class InMemoryCache {
        @Volatile
        var state: Data? = null

        /** Keeps newState as the last state. */
        fun tryUpdate(newState: Data) {
            // Always replaces the state, where DataStore keeps a cached final or newer-versioned
            // state.
            state = newState
        }
    }

    companion object {
        /** Reads the data as a state. */
        @JvmStatic
        suspend fun readDataOrHandleCorruption(store: DataStoreImpl, hasWriteLock: Boolean): Any? =
            Data(store.data)
    }
}

/** Initialization: runs each of the initializer's tasks (suspend (data) -> data) on the data, stores the result, and returns the state. */
class InitializationBlock(
    private val store: DataStoreImpl,
    private val initializer: RestoreHelper,
    continuation: Any?
) {
    suspend fun invoke(): Any? {
        // Here the read only wraps the in-memory data and ignores hasWriteLock, where DataStore
        // reads its file and can raise CorruptionException.
        var data = (DataStoreImpl.readDataOrHandleCorruption(store, true) as Data).value
        for (task in initializer.client as List<*>) {
            @Suppress("UNCHECKED_CAST")
            data = (task as suspend (Any?) -> Any?)(data)
        }
        store.data = data
        return DataStoreImpl.readDataOrHandleCorruption(store, true)
    }
}

/** Called once when an actor's scope ends, with the cause. */
fun interface CompletionListener {
    fun invoke(cause: Throwable?)
}

/** Consumes one message sent to an actor. */
interface MessageConsumer {
    suspend fun invoke(message: Any?)
}

/** Ends an actor with its scope: reports the cause, closes its message channel and drops the messages left in it. */
class ActorCompletionHandler(kind: Int, private val onComplete: CompletionListener, private val actor: RestoreHelper) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        onComplete.invoke(cause)
        @Suppress("UNCHECKED_CAST")
        val messages = actor.client as Channel<Any?>
        messages.close(cause)
        // Drops each leftover message, where DataStore's actor hands it to its undelivered-element
        // handler.
        while (messages.tryReceive().isSuccess) {
        }
    }
}
