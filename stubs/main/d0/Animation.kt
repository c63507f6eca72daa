// Stands in for d0.h_2, R8's name of animation-core's AnimateAsStateKt: animateValueAsState, run in
// the composition of the wrapped composer.
package d0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.runtime.State
import x0.M0_2
import x0.compose
import x0.n_2

object h_2 {
    /** animateValueAsState(targetValue, typeConverter, animationSpec, label, finishedListener). */
    @JvmStatic
    fun animateValueAsState(
        targetValue: Q0.q_2,
        typeConverter: TwoWayConverter<Q0.q_2, AnimationVector4D>,
        animationSpec: AnimationSpec<Q0.q_2>,
        label: String,
        finishedListener: ((Q0.q_2) -> Unit)?,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ): M0_2 {
        var state: State<Q0.q_2>? = null
        composer.compose {
            state = animateValueAsState(
                targetValue,
                typeConverter,
                animationSpec,
                label = label,
                finishedListener = finishedListener,
            )
        }
        val animated = state!!
        // A new wrapper each call, where the library returns the same remembered State every
        // recomposition; values read match.
        return object : M0_2, State<Any?> by animated {}
    }
}
