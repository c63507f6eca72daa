/*
 * Runs the transform-gesture detector on the given pointer input scope and hands each gesture step
 * to a PinchZoomAction built from the shared controller and zoom state holders.
 */
package com.lx.simplewatermarkcamera.feature.camera

import X.d_2
import androidx.compose.ui.input.pointer.PointerInputScope
import g0.f1_2
import x0.W_2
import y.c_2

class PinchZoomCollector(
    private val cameraController: d_2,
    private val zoomRatio: W_2,
    private val minZoom: W_2,
    private val maxZoom: W_2,
) {
    suspend fun collect(scope: PointerInputScope) {
        val gate = f1_2(
            true,
            PinchZoomAction(cameraController, zoomRatio, minZoom, maxZoom),
            null,
        )
        c_2.detectTransformGestures(scope, gate)
    }
}
