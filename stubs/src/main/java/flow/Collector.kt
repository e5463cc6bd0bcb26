// Stand-in for kotlinx-coroutines' flow collector: receives each emitted value.
package flow

fun interface Collector {
    suspend fun emit(value: Any?)
}
