/*
 * Pointer-input block that runs vertical drag detection and passes each drag movement to an
 * EvDragChangeHandler. That handler shares the same range, accumulator and index state. It
 * suspends while detecting, so it must run inside a pointer input coroutine.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.camera.view.CameraController
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class EvDragGesture(
    private val cameraController: CameraController,
    private val evRange: MutableState<IntRange?>,
    private val evDragAccum: MutableState<Float>,
    private val evIndex: MutableState<Int>,
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(pointerScope: PointerInputScope) {
        // All drag progress lives in the passed MutableStates, not in the handler, so it survives
        // the handler being rebuilt.
        pointerScope.detectVerticalDragGestures(
            onVerticalDrag = EvDragChangeHandler(
                pointerScope,
                cameraController,
                evRange,
                evDragAccum,
                evIndex,
            ),
        )
    }
}
