// Stands in for D.p_2, the R8 class holding the icon cache of Icons.Filled.FlashOn (b).
package D

import androidx.compose.ui.graphics.vector.ImageVector

object p_2 {
    @JvmField
    var b: ImageVector? = null
}
