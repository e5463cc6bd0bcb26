/*
 * Two read-only calls: itemCount gives the size, and get returns an element by index, which may be
 * null.
 */
package app.collection

/** A list that can be counted and read by index. */
interface ReadOnlyList {
    fun itemCount(): Int

    fun get(index: Int): Any?
}
