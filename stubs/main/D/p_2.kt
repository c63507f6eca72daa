// Stands in for D.p_2, an R8-merged holder: t = androidx.core.util.Preconditions.checkState (message
// first), and the icon cache of Icons.Filled.FlashOn (b).
package D

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.util.Preconditions

object p_2 {
    /** Preconditions.checkState(condition, message). */
    @JvmStatic
    fun t(message: String, condition: Boolean) = Preconditions.checkState(condition, message)

    @JvmField
    var b: ImageVector? = null
}
