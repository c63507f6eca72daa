// Stands in for R8 classes of package B3 that hold the icon caches of Icons.Filled.FlashAuto (B3.d_2)
// and Icons.Filled.FlashOff (B3.l_2), built on first use.
package B3

import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmField
    var flashAuto: ImageVector? = null
}

object l_2 {
    @JvmField
    var flashOff: ImageVector? = null
}
