// Stand-in for kotlinx-coroutines' safe collector: emits only from the collecting coroutine, until released.
package flowsupport

import flow.Collector
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * Only the Job is compared; kotlinx-coroutines also rejects emission under other changed context
 * elements.
 */
class CheckedCollector(private val collector: Collector, private val collectContext: CoroutineContext) : Collector {
    @Volatile
    var released = false
        private set

    override suspend fun emit(value: Any?) {
        check(!released) { "Emission after the flow completed" }
        check(currentCoroutineContext()[Job] === collectContext[Job]) {
            "Flow invariant is violated: emission from another coroutine"
        }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
