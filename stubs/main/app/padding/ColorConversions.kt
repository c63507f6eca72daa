// Stands in for app.padding.ColorConversions, the R8 class holding the convertToVector lambda of
// Color.VectorConverter (androidx.compose.animation ColorVectorConverter) as FORWARD.
package app.padding

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/** Turns a color into its alpha and Oklab vector; the color space only matters the other way. */
class ColorConversions private constructor() : (Q0.q_2) -> AnimationVector4D {
    override fun invoke(color: Q0.q_2): AnimationVector4D =
        Color.VectorConverter(ColorSpaces.Srgb).convertToVector(Color(color.value.toULong()))

    companion object {
        @JvmField
        val FORWARD: ColorConversions = ColorConversions()
    }
}
