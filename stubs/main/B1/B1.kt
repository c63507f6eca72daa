// Stands in for R8 names of compose-ui unit classes: B1.b_2 (androidx.compose.ui.unit.Density, with dp
// to px) and B1.h_2 (IntOffset, boxed, by its packed value).
package B1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

interface b_2 : Density {
    fun dpToPx(dp: Int): Float = dp.dp.toPx()
}

/** An IntOffset by its [packed] value (x in the high, y in the low 32 bits). */
@JvmInline
value class h_2(val packed: Long)
