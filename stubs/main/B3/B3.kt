// Stands in for R8 classes of package B3 that hold the icon caches of Icons.Filled.FlashAuto (B3.d_2.a)
// and Icons.Filled.FlashOff (B3.l_2.d), built on first use.
package B3

import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmField
    var a: ImageVector? = null
}

object l_2 {
    @JvmField
    var d: ImageVector? = null
}
