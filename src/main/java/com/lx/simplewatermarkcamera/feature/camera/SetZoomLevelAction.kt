/*
 * Passes the fixed level to setZoomRatio on cameraController.c(); when c() returns null, nothing
 * happens.
 */
package com.lx.simplewatermarkcamera.feature.camera

import X.d_2

internal class SetZoomLevelAction(
    private val cameraController: d_2,
    private val level: Float
) : () -> Unit {
    override fun invoke() {
        cameraController.c()?.setZoomRatio(level)
    }
}
