/*
 * Combines a PackedPair's packed value with Dimens.ZERO, reads four floats from the result and
 * passes them to PaddingValues.
 */
package app.padding

import dimens.Dimens

import kotlin.jvm.internal.Lambda

import packing.PackedPair

import spacing.PaddingValues

/** Converts a [PackedPair] into [PaddingValues] built from its four float components. */
object PaddingConverter : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        value as PackedPair
        val packed: Long = PackedPair.combine(value.packed, Dimens.ZERO)
        val top: Float = PackedPair.top(packed)
        val right: Float = PackedPair.right(packed)
        val bottom: Float = PackedPair.bottom(packed)
        val left: Float = PackedPair.left(packed)
        // Arguments go in left, top, right, bottom order, unlike the top-first order of the reads
        // above.
        return PaddingValues(left, top, right, bottom)
    }
}
