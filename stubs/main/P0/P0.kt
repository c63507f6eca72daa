// Stands in for R8 names of compose-ui geometry classes: P0.c_2 (androidx.compose.ui.geometry.Offset,
// boxed, read by x() and y()) and P0.f_2 (Size's statics on a packed size: width and height; packed
// offsets read the same way).
package P0

import androidx.compose.ui.geometry.Offset

/** The offset [offset]. */
class c_2(private val offset: Offset) {
    fun x(): Float = offset.x

    fun y(): Float = offset.y
}

object f_2 {
    /** The first (width, x) of two floats packed in one Long. */
    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    /** The second (height, y) of two floats packed in one Long. */
    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits(packed.toInt())
}
