package io.text

import buffer.BufferedSource
import java.io.EOFException

@JvmField
val hexDigits = "0123456789abcdef".toByteArray()

@Throws(EOFException::class)
fun BufferedSource.readUtf8Line(newline: Long): String {
    return when (true) {
        // newline is the offset of '\n'. For "ab\r\n" it is 3, so two bytes are read and both
        // line-end bytes are skipped.
        (newline > 0L && this.getByte(newline - 1) == '\r'.code.toByte()) -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = this.readString(newline - 1L, kotlin.text.Charsets.UTF_8)
            this.skip(2L) // Skip '\r\n'.
            result
        }

        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = this.readString(newline, kotlin.text.Charsets.UTF_8)
            this.skip(1L) // Skip '\n'.
            result
        }
    }
}
