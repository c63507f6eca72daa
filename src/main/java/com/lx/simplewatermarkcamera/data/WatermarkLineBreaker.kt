/*
 * Turns watermark rows into display lines using caller-supplied measure and breakCount functions.
 * Each row becomes "label： value". The time row stays on one line, and other rows split once at
 * maxWidth. Any remainder becomes a second line, ellipsized to ellipsisWidth.
 */
package com.lx.simplewatermarkcamera.data

import com.lx.simplewatermarkcamera.domain.WatermarkRow

object WatermarkLineBreaker {

    fun breakRows(
        rows: List<WatermarkRow>,
        measure: (String) -> Float,
        breakCount: (String, Float) -> Int,
        maxWidth: Float,
        ellipsisWidth: Float,
    ): List<String> = buildList(rows.size + 4) {
        fun ellipsize(text: String): String {
            // Reserves room for the ellipsis glyph; the 1f floor keeps the width positive when the
            // ellipsis alone exceeds ellipsisWidth.
            val available = (ellipsisWidth - measure(ELLIPSIS)).coerceAtLeast(1f)
            val keep = breakCount(text, available).coerceIn(0, text.length)
            return text.substring(0, keep).trim() + ELLIPSIS
        }

        fun breakChars(text: String): Int {
            if (text.isEmpty()) return 0
            if (maxWidth <= 0f) return 1
            // Taking at least one character means a non-empty line always yields a non-empty first
            // part.
            return breakCount(text, maxWidth).coerceIn(1, text.length)
        }

        for (row in rows) {
            val line = "${row.label}： ${row.value}"
            if (row.label == SINGLE_LINE_LABEL) {
                add(if (measure(line) <= ellipsisWidth) line else ellipsize(line))
                continue
            }
            val first = breakChars(line)
            if (first >= line.length) {
                add(line)
                continue
            }
            add(line.substring(0, first).trim())
            val rest = line.substring(first).dropWhile(Char::isWhitespace)
            if (rest.isNotEmpty()) {
                add(if (measure(rest) <= ellipsisWidth) rest else ellipsize(rest))
            }
        }
    }

    private const val ELLIPSIS = "…"

    // Rows with this label are kept on one line and ellipsized when too wide.
    const val SINGLE_LINE_LABEL = "时间"
}
