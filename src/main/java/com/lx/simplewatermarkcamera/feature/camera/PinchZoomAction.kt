/*
 * Turns each pinch step into a new zoom ratio by multiplying the current ratio by the step's scale
 * factor, clamped between minZoom and maxZoom.
 */
package com.lx.simplewatermarkcamera.feature.camera

import P0.c_2
import X.d_2
import x0.W_2

class PinchZoomAction(
    private val cameraController: d_2,
    private val zoomRatio: W_2,
    private val minZoom: W_2,
    private val maxZoom: W_2,
) : (c_2, c_2, Float, Float) -> Unit {
    override fun invoke(centroid: c_2, pan: c_2, zoom: Float, rotation: Float) {
        if (zoom != 1f) {
            // With ratio 2.0, factor 1.5 and maxZoom 2.5, the product 3.0 is clamped to 2.5.
            val newRatio = b3.a_2.coerceIn(
                (zoomRatio.value as Float) * zoom,
                minZoom.value as Float,
                maxZoom.value as Float
            )
            cameraController.c()?.setZoomRatio(newRatio)
        }
    }
}
