// Stands in for E1.d_2, an R8-merged lambda class; kind 11 is the convertFromVector of
// Color.VectorConverter(colorSpace) (androidx.compose.animation ColorVectorConverter).
package E1

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/** Turns an Oklab vector back into a color in [colorSpace]. */
class d_2(@Suppress("UNUSED_PARAMETER") kind: Int, private val colorSpace: ColorSpace) : (AnimationVector4D) -> Q0.q_2 {
    /**
     * Ignores kind: every instance converts as kind 11 does, whatever kind it was built with.
     */
    override fun invoke(vector: AnimationVector4D): Q0.q_2 =
        Q0.q_2(Color.VectorConverter(colorSpace).convertFromVector(vector).value.toLong())
}
