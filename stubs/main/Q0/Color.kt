// Stands in for R8 names of compose-ui graphics classes: Q0.q_2 (androidx.compose.ui.graphics.Color,
// boxed, with its packed value), Q0.F_2 (ColorKt: Color(argb) packed) and Q0.L_2 (SolidColor).
package Q0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.colorspace.ColorSpace

/** A color by its packed [value]. */
data class q_2(val value: Long) {
    companion object {
        /** Color.Black. */
        @JvmField
        val Black: Long = Color.Black.value.toLong()

        /** Color.White. */
        @JvmField
        val White: Long = Color.White.value.toLong()

        /** The color space of the packed [color]. */
        @JvmStatic
        fun colorSpace(color: Long): ColorSpace = Color(color.toULong()).colorSpace
    }
}

object F_2 {
    /** The packed value of Color(argb). */
    @JvmStatic
    fun Color(argb: Long): Long = androidx.compose.ui.graphics.Color(argb).value.toLong()
}

typealias L_2 = SolidColor

/** SolidColor of the packed [color]. */
fun L_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
