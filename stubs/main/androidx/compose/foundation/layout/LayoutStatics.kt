// Stands in for R8 classes that kept the package androidx.compose.foundation.layout: a_2 (PaddingKt:
// padding(start, top, end, bottom) with its default mask) and c_2 (SizeKt: size and the fillMaxWidth()
// element, seen as the Modifier it is).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** modifier.padding(start, top, end, bottom) in dp; bit i of [mask] leaves the i-th at 0.dp. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )
}

object c_2 {
    /** modifier.size(size.dp). */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Modifier.fillMaxWidth(). */
    @JvmField
    val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
}
