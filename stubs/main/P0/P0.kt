// Stands in for R8 names of compose-ui geometry classes: P0.c_2 (androidx.compose.ui.geometry.Offset,
// boxed, read by e() = x and f() = y) and P0.f_2 (Size's statics on a packed size: d = width,
// b = height; packed offsets read the same way).
package P0

import androidx.compose.ui.geometry.Offset

/** The offset [offset]. */
class c_2(private val offset: Offset) {
    fun e(): Float = offset.x

    fun f(): Float = offset.y
}

object f_2 {
    /** The first (width, x) of two floats packed in one Long. */
    @JvmStatic
    fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    /** The second (height, y) of two floats packed in one Long. */
    @JvmStatic
    fun b(packed: Long): Float = Float.fromBits(packed.toInt())
}
