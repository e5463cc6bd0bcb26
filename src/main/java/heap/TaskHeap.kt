/*
 * Keeps HeapItems in an array-backed binary min-heap ordered by compareTo, and each item records
 * its own array index and owning heap so it can be removed in place. add appends and sifts up,
 * starting the array at 4 slots and doubling it when full. removeAt swaps the target with the last
 * item, restores order by sifting up or down, then detaches the last slot. The count lives in a
 * volatile field accessed through an atomic field updater; remove locks the heap, while add,
 * removeAt and siftUp take no lock themselves.
 */
package heap

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import tasks.HeapItem
import tasks.HeapSink

open class TaskHeap : HeapSink {

    @JvmField
    var items: Array<HeapItem?>? = null

    @Volatile
    private var _size: Int = 0 // number of heap items
    private val size: Int
        get() = sizeUpdater.get(this)

    /**
     * Attaches the item to this heap before placing it. Example: with all 4 slots full, the array
     * is copied to 8 and the new item goes to index 4, then rises while it is smaller than its
     * parent.
     */
    fun add(item: HeapItem) {
        item.setHeap(this as HeapSink)
        var heapItems = this.items
        if (heapItems == null) {
            heapItems = arrayOfNulls<HeapItem>(4)
            items = heapItems
        } else if (sizeUpdater.get(this) >= heapItems.size) {
            heapItems = heapItems.copyOf(sizeUpdater.get(this) * 2)
            items = heapItems
        }
        val index = sizeUpdater.get(this)
        sizeUpdater.set(this, index + 1)
        heapItems[index] = item
        item.index = index
        siftUp(index)
    }

    /**
     * Items with no heap are skipped, so a second removal of the same item does nothing.
     */
    fun remove(item: HeapItem) {
        synchronized(this) {
            if (item.getHeap() != null) {
                removeAt(item.index)
            }
        }
    }

    /**
     * Decrements the count first, so size becomes the index of the last item. Example: removing
     * index 1 from a heap of 5 swaps it with index 4; the moved item rises if it is smaller than
     * index 0, otherwise it sinks below its smaller child. The removed item stays in the old last
     * slot, because sifting never reaches it, and it is detached and returned.
     */
    fun removeAt(i: Int): HeapItem {
        var index = i
        val items = items!!
        sizeUpdater.set(this, sizeUpdater.get(this) - 1) // size is now smaller
        if (index < size) {
            swap(index, size) // swap element we are removing with the last one
            // now need to establish heap invariant for the last element
            val parent = (index - 1) / 2 // parent
            if (index > 0 && items.get(index)!!.compareTo(items.get(parent)!!) < 0) {
                // sift up
                swap(index, parent)
                siftUp(parent)
            } else {
                // try sift down
                while (true) {
                    var left = index * 2 + 1 // left child index
                    val right = left + 1 // right child index
                    if (left >= size) break
                    if (right < size &&
                        items.get(right)!!.compareTo(items.get(left)!!) < 0
                    ) left++ // choose right child
                    if (items.get(index)!!.compareTo(items.get(left)!!) <= 0) break // parent is already less than any child
                    swap(index, left)
                    index = left
                }
            }
        }
        // remove last one
        val last = items[size]!!
        last.setHeap(null)
        last.index = -1
        items[size] = null
        return last
    }

    /**
     * Moves the item toward the root while its parent compares greater; equal keys stop the move,
     * so ties keep their positions.
     */
    fun siftUp(i: Int) {
        val items = items!!
        var index = i
        while (index > 0) {
            val parent = (index - 1) / 2
            if (items[parent]!!.compareTo(items[index]!!) <= 0) break
            swap(index, parent)
            index = parent
        }
    }

    /**
     * Also updates both items' stored indices, which remove relies on to find an item.
     */
    fun swap(index1: Int, index2: Int) {
        val items = items!!
        val item2 = items[index2]!!
        val item1 = items[index1]!!
        items[index1] = item2
        items[index2] = item1
        item2.index = index1
        item1.index = index2
    }

    companion object {
        @Suppress("NOTHING_TO_INLINE")
        inline fun <T> Array<T>.copyOf(newSize: Int): Array<T?> {
            return java.util.Arrays.copyOf(this, newSize)
        }

        /**
         * The field name string must match the declared volatile field for the updater to be
         * created.
         */
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<TaskHeap> = run {
            AtomicIntegerFieldUpdater.newUpdater(
                TaskHeap::class.java,
                "_size"
            )
        }
    }
}
