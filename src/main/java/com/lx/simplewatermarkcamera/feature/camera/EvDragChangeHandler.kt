/*
 * Turns vertical drag movement into exposure compensation steps. Leftover pixels stay in a shared
 * accumulator, so slow drags still add up across calls. Each step change updates the shared index
 * and sends the new index to the camera.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.camera.view.CameraController
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

internal class EvDragChangeHandler(
    private val pointerScope: PointerInputScope,
    private val cameraController: CameraController,
    private val evRange: MutableState<IntRange?>,
    private val evDragAccum: MutableState<Float>,
    private val evIndex: MutableState<Int>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, delta: Float) {
        change.consume()
        // The change is already consumed, so a drag with no known range is swallowed and does
        // nothing.
        val range = evRange.value ?: return
        // Delta is negated so that an upward drag, which has negative y, raises the index.
        evDragAccum.value = evDragAccum.value + (-delta)
        // Every 16dp of upward drag moves the exposure compensation index by one step.
        val stepPx = 16 * pointerScope.density
        // toInt truncates toward zero: with density 2 (stepPx 32), an accumulator of 70 gives 2
        // steps and -40 gives -1.
        val steps = (evDragAccum.value / stepPx).toInt()
        if (steps != 0) {
            val next = (evIndex.value + steps)
                .coerceIn(range.first, range.last)
            if (next != evIndex.value) {
                evIndex.value = next
                cameraController.cameraControl?.setExposureCompensationIndex(next)
            }
            // Only the pixels that were used are removed, so 70 leaves 6. The remainder is
            // subtracted even when clamping kept the index unchanged.
            evDragAccum.value = evDragAccum.value - steps * stepPx
        }
    }
}
