// Stand-in for DataStore's store parts: the store, its states, its initialization block and its actor's completion handler.
package e1

import app.restore.RestoreHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A store's data as read. */
class d_2(@JvmField val value: Any?)

/** A store kept in memory: its data, the lock initialization runs under and the last state. */
class o0_2(initialData: Any?) {
    @Volatile
    @JvmField
    var data: Any? = initialData

    @JvmField
    val h = StateCache()

    private val coordinator = Coordinator()

    fun g(): Coordinator = coordinator

    class Coordinator {
        private val lock = Mutex()

        /** Runs block under this store's lock. */
        suspend fun b(block: m_2): Any? = lock.withLock { block.invoke() }
    }

    class StateCache {
        @Volatile
        var state: d_2? = null

        /** Keeps newState as the last state. */
        fun u(newState: d_2) {
            state = newState
        }
    }

    companion object {
        /** Reads the data as a state. */
        @JvmStatic
        suspend fun f(store: o0_2, hasWriteLock: Boolean): Any? = d_2(store.data)
    }
}

/** Initialization: runs each of the initializer's tasks (suspend (data) -> data) on the data, stores the result, and returns the state. */
class m_2(private val store: o0_2, private val initializer: RestoreHelper, continuation: Any?) {
    suspend fun invoke(): Any? {
        var data = (o0_2.f(store, true) as d_2).value
        for (task in initializer.client as List<*>) {
            @Suppress("UNCHECKED_CAST")
            data = (task as suspend (Any?) -> Any?)(data)
        }
        store.data = data
        return o0_2.f(store, true)
    }
}

/** Called once when an actor's scope ends, with the cause. */
fun interface k0_2 {
    fun invoke(cause: Throwable?)
}

/** Consumes one message sent to an actor. */
interface l0_2 {
    suspend fun invoke(message: Any?)
}

/** Ends an actor with its scope: reports the cause, closes its message channel and drops the messages left in it. */
class j1_2(kind: Int, private val onComplete: k0_2, private val actor: RestoreHelper) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        onComplete.invoke(cause)
        @Suppress("UNCHECKED_CAST")
        val messages = actor.client as Channel<Any?>
        messages.close(cause)
        while (messages.tryReceive().isSuccess) {
        }
    }
}
