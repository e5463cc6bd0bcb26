/*
 * Walks a list, an array or a view's children with one shared position cursor, and the mode set at
 * construction decides how each method casts and reads the collection. Only views support removal,
 * which steps the position back to undo the preceding next, so remove must follow a next call.
 */
package app.collection

import android.view.View
import android.view.ViewGroup

// Iterates a ReadOnlyList (mode 0), an array (mode 1) or a ViewGroup's children (any other mode).
open class IndexedIterator(
    val collection: Any,
    val mode: Int
) : MutableIterator<Any?> {

    var position: Int = 0

    constructor(values: Array<*>) : this(values as Any, 1)

    final override fun hasNext(): Boolean = when (mode) {
        0 -> position < (collection as ReadOnlyList).itemCount()
        1 -> position < (collection as Array<*>).size
        else -> position < (collection as ViewGroup).childCount
    }

    final override fun next(): Any? {
        when (mode) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                val index = position++
                return (collection as ReadOnlyList).get(index)
            }
            1 -> {
                try {
                    return (collection as Array<*>)[position++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // The post-increment has already run, so this puts position back at the array
                    // size.
                    position--
                    throw NoSuchElementException(e.message)
                }
            }
            else -> {
                // getChildAt returns null past the last child, which becomes
                // IndexOutOfBoundsException, and position still advances.
                val value: View? = (collection as ViewGroup).getChildAt(position)
                position++
                return value ?: throw IndexOutOfBoundsException()
            }
        }
    }

    final override fun remove() {
        when (mode) {
            0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> {
                // After next returns child 2, position is 3; this makes it 2 and removes that
                // child.
                position -= 1
                (collection as ViewGroup).removeViewAt(position)
            }
        }
    }
}
