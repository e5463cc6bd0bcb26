/*
 * Items a heap orders by compareTo, tracking each one's slot and owning heap.
 */
package tasks

/** A queued entry: ordered by compareTo, it knows its slot (index) and its heap while queued. */
interface HeapItem : Comparable<HeapItem> {
    var index: Int

    fun getHeap(): HeapSink?

    fun setHeap(heap: HeapSink?)
}
