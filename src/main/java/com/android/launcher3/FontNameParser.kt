package com.android.launcher3

import java.io.IOException

/**
 * Reads a TrueType/OpenType font's family name: parse() finds the name table in the table
 * directory, read() takes the family name (name id 1) from it. Data that is no font throws.
 */
class FontNameParser {
    lateinit var input: FontStreamReader
    private var nameTable = 0
    var familyName: String? = null
        private set

    fun parse() {
        val version = input.u32(0)
        // TrueType 1.0, "OTTO" (CFF outlines) and Apple's "true"
        if (version != 0x00010000L && version != 0x4F54544FL && version != 0x74727565L) {
            throw IOException("Not a font")
        }
        for (i in 0 until input.u16(4)) {
            val record = 12 + 16 * i
            if (input.u32(record) == 0x6E616D65L) { // "name"
                nameTable = input.u32(record + 8).toInt()
                return
            }
        }
        throw IOException("No name table")
    }

    /** A Windows record (UTF-16) wins over a Macintosh one (single bytes). */
    fun read() {
        val strings = nameTable + input.u16(nameTable + 4)
        for (i in 0 until input.u16(nameTable + 2)) {
            val record = nameTable + 6 + 12 * i
            if (input.u16(record + 6) != 1) continue
            val platform = input.u16(record)
            val bytes = input.bytes(strings + input.u16(record + 10), input.u16(record + 8))
            val name = String(bytes, if (platform == 1) Charsets.ISO_8859_1 else Charsets.UTF_16BE)
            if (familyName == null || platform == 3) familyName = name
        }
        if (familyName == null) throw IOException("No family name")
    }
}
