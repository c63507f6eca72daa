// Stands in for i0.l_2, R8's name of foundation-layout's Arrangement, whose `a` is Arrangement.Start.
// i0.T_2 (rowMeasurePolicy) is in T_2.java.
package i0

import androidx.compose.foundation.layout.Arrangement

object l_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start
}
