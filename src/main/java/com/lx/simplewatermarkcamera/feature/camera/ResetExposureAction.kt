package com.lx.simplewatermarkcamera.feature.camera

import A.x0_2

import X.d_2

import androidx.compose.foundation.layout.ColumnScope

import x0.W_2

import y.c_2

internal class ResetExposureAction(
    private val column: ColumnScope,
    private val evIndex: W_2,
    private val cameraController: d_2
) : () -> Unit {
    override fun invoke() {
        // The index is set to 0 before the controller call, so it stays reset even if setExposureCompensationIndex(0) throws
        // and c_2.failure handles the error.
        setEvIndex(evIndex, 0)
        try {
            (cameraController.c() as x0_2?)?.setExposureCompensationIndex(0)
        } catch (t: Throwable) {
            c_2.failure(t)
        }
    }
}
