// Stands in for b3.a_2, an R8-merged holder: kotlin.ranges coerceIn(Float, Float, Float), and the
// icon caches of Icons.Filled.Schedule and Icons.AutoMirrored.Filled.ArrowBack.
package b3

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** value.coerceIn(min, max). */
    @JvmStatic
    fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /**
     * Nothing here assigns it; the library's icon getter builds and caches the icon on first read.
     */
    @JvmField
    var schedule: ImageVector? = null

    @JvmField
    var arrowBack: ImageVector? = null
}
