// Stands in for packing.PackedPair, an R8 value class of four Float components packed in one Long:
// 16 bits each, top in the highest, then right, bottom and left.
package packing

class PackedPair(@JvmField val packed: Long) {
    companion object {
        /** Lays the set bits of [other] over [packed]. */
        @JvmStatic
        fun combine(packed: Long, other: Long): Long = packed or other

        @JvmStatic
        fun top(packed: Long): Float = ((packed ushr 48) and 0xFFFF).toFloat()

        @JvmStatic
        fun right(packed: Long): Float = ((packed ushr 32) and 0xFFFF).toFloat()

        @JvmStatic
        fun bottom(packed: Long): Float = ((packed ushr 16) and 0xFFFF).toFloat()

        @JvmStatic
        fun left(packed: Long): Float = (packed and 0xFFFF).toFloat()
    }
}
