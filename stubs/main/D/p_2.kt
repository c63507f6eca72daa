// Stands in for D.p_2, the R8 class holding the icon cache of Icons.Filled.FlashOn.
package D

import androidx.compose.ui.graphics.vector.ImageVector

object p_2 {
    @JvmField
    var flashOn: ImageVector? = null
}
