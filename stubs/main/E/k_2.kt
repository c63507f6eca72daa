// Stands in for E.k_2, an R8-merged holder: IntOffset(x, y) and Offset(x, y) as their packed values,
// and the icon cache of Icons.Filled.CameraAlt.
package E

import androidx.compose.ui.graphics.vector.ImageVector

object k_2 {
    /** IntOffset(x, y), packed: x in the high, y in the low 32 bits. */
    @JvmStatic
    fun packedIntOffset(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    /** Offset(x, y), packed: the bits of x in the high, of y in the low 32 bits. */
    @JvmStatic
    fun packedOffset(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmField
    var cameraAlt: ImageVector? = null
}
