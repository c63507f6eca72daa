// Stands in for Y0.c_2, the R8 class holding the icon cache of Icons.Filled.Cameraswitch.
package Y0

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmField
    var cameraswitch: ImageVector? = null
}
