// Stand-in for kotlinx's mutex and its factory: kotlinx.coroutines.sync.Mutex does the work.
package h9

import kotlinx.coroutines.sync.Mutex

class d_2 {
    private val mutex = Mutex()

    val isLocked: Boolean
        get() = mutex.isLocked

    /** Locks, suspending until the mutex is free. */
    suspend fun d() = mutex.lock()

    /** Unlocks. */
    fun f(owner: Any?) = mutex.unlock(owner)
}

object e_2 {
    /** A new unlocked mutex. */
    @JvmStatic
    fun a(): d_2 = d_2()
}
