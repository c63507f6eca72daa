// Stands in for R8 names of animation-core classes: d0.A_2 (AnimationSpec), d0.l0_2 (the
// TwoWayConverter that TwoWayConverter(convertToVector, convertFromVector) builds), d0.m0_2 (a
// converter constant, Float.VectorConverter) and d0.h_2 (AnimateAsStateKt: a = animateValueAsState).
package d0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.runtime.State
import x0.M0_2
import x0.compose
import x0.n_2

interface A_2<T> : AnimationSpec<T>

class l0_2<T, V : AnimationVector>(
    override val convertToVector: (T) -> V,
    override val convertFromVector: (V) -> T,
) : TwoWayConverter<T, V>

object m0_2 {
    /** Float.VectorConverter. */
    @JvmField
    val a: l0_2<Float, AnimationVector1D> =
        l0_2(Float.VectorConverter.convertToVector, Float.VectorConverter.convertFromVector)
}

object h_2 {
    /** animateValueAsState(targetValue, typeConverter, animationSpec, label, finishedListener). */
    @JvmStatic
    fun a(
        targetValue: Q0.q_2,
        typeConverter: l0_2<Q0.q_2, AnimationVector4D>,
        animationSpec: A_2<Q0.q_2>,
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
        return object : M0_2, State<Any?> by animated {}
    }
}
