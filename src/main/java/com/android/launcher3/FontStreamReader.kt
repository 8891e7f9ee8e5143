package com.android.launcher3

import java.io.EOFException
import java.io.InputStream

/**
 * A font file read whole, with the big-endian reads of its tables; a read past its end throws.
 */
class FontStreamReader(stream: InputStream) {
    private val data = stream.readBytes()

    fun u16(pos: Int): Int = byte(pos) shl 8 or byte(pos + 1)

    fun u32(pos: Int): Long = u16(pos).toLong() shl 16 or u16(pos + 2).toLong()

    fun bytes(pos: Int, length: Int): ByteArray {
        if (length > 0) byte(pos + length - 1)
        return data.copyOfRange(pos, pos + length)
    }

    private fun byte(pos: Int): Int {
        if (pos < 0 || pos >= data.size) throw EOFException("Font ends at ${data.size}, read at $pos")
        return data[pos].toInt() and 0xFF
    }
}
