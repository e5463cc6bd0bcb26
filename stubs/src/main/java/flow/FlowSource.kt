// Stand-in for kotlinx-coroutines' cold flow: a source that emits to a collector when collected.
package flow

interface FlowSource {
    suspend fun collect(collector: Collector)
}
