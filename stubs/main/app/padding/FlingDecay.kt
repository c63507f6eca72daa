// Stands in for app.padding.FlingDecay, the R8 holder of foundation's private fling DecelerationRate.
package app.padding

import kotlin.math.ln

object FlingDecay {
    /** ln(0.78) / ln(0.9). */
    @JvmField
    val rate: Float = (ln(0.78) / ln(0.9)).toFloat()
}
