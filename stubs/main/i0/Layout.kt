// Stands in for R8 names of foundation-layout types: i0.W_2 (RowScope), i0.x_2 (ColumnScope),
// i0.V_2 (the MeasurePolicy a row builds) and i0.l_2 (Arrangement, whose `a` is Arrangement.Start).
// i0.T_2 (rowMeasurePolicy) is in T_2.java.
package i0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.layout.MeasurePolicy

typealias W_2 = RowScope

typealias x_2 = ColumnScope

typealias V_2 = MeasurePolicy

object l_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start
}
