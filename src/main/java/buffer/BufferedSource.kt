/*
 * Reads a byte array from the front, moving a private start index past whatever is read or
 * skipped, while getByte only peeks and leaves it in place. Every consuming call checks the
 * remaining length first, so a request that is too long throws EOFException and consumes nothing.
 */
package buffer

import java.io.EOFException
import java.nio.charset.Charset

/** Bytes read from the front: offsets count from the first unread byte. */
open class BufferedSource(private val data: ByteArray) {
    private var start = 0

    /** Peeks the byte at offset without consuming anything. */
    fun getByte(offset: Long): Byte {
        // Valid offsets run from 0 to the remaining count minus one: with 10 bytes and start at 4,
        // offsets 0 to 5 pass and offset 6 throws.
        if (offset < 0 || offset >= data.size - start) throw IndexOutOfBoundsException("offset=$offset size=${data.size - start}")
        return data[start + offset.toInt()]
    }

    @Throws(EOFException::class)
    fun readString(byteCount: Long, charset: Charset): String {
        require(byteCount)
        val text = String(data, start, byteCount.toInt(), charset)
        start += byteCount.toInt()
        return text
    }

    @Throws(EOFException::class)
    fun skip(byteCount: Long) {
        require(byteCount)
        start += byteCount.toInt()
    }

    private fun require(byteCount: Long) {
        // A count of 0 always passes, so reading or skipping zero bytes succeeds and leaves the
        // position unchanged.
        if (byteCount < 0 || byteCount > data.size - start) throw EOFException("need $byteCount bytes, have ${data.size - start}")
    }
}
