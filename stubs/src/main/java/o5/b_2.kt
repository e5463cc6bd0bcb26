// Stand-in for kotlinx's channel factory: kotlinx.coroutines.channels.Channel does the work.
package o5

import kotlinx.coroutines.channels.Channel

object b_2 {
    /** A channel of this capacity (Int.MAX_VALUE is unlimited); mask marks the arguments left at their defaults. */
    @JvmStatic
    fun a(capacity: Int, onUndeliveredElement: ((Any?) -> Unit)?, mask: Int): Channel<Any?> =
        Channel(capacity, onUndeliveredElement = onUndeliveredElement)
}
