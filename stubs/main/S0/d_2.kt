// Stands in for S0.d_2, R8's name of androidx.compose.ui.graphics.drawscope.DrawScope, with its size
// packed, dp to px and drawLine taking packed offsets and raw cap and blend-mode values.
package S0

import E.k_2
import P0.f_2
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

interface d_2 : DrawScope {
    /** size, packed as Size packs it. */
    fun packedSize(): Long = k_2.packedOffset(size.width, size.height)

    /** [dp] in px. */
    fun dpToPx(dp: Int): Float = dp.dp.toPx()

    /** drawLine from [start] to [end] (packed offsets); [cap] and [blendMode] by their Int values. */
    fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) =
        drawLine(
            color = Color(color.toULong()),
            start = androidx.compose.ui.geometry.Offset(f_2.width(start), f_2.height(start)),
            end = androidx.compose.ui.geometry.Offset(f_2.width(end), f_2.height(end)),
            strokeWidth = strokeWidth,
            cap = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
            alpha = alpha,
            colorFilter = colorFilter,
            blendMode = BLEND_MODES[blendMode],
        )

    private companion object {
        /** BlendMode by its Int value. */
        val BLEND_MODES = listOf(
            BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver,
            BlendMode.SrcIn, BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop,
            BlendMode.DstAtop, BlendMode.Xor, BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen,
            BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten, BlendMode.ColorDodge, BlendMode.ColorBurn,
            BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference, BlendMode.Exclusion,
            BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity,
        )
    }
}
