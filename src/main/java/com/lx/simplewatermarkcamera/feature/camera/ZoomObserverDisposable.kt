package com.lx.simplewatermarkcamera.feature.camera

import E.k_2
import X.d_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.F_2

class ZoomObserverDisposable(
    private val cameraController: d_2,
    private val observer: F_2,
) : DisposableEffectResult {
    /**
     * Must receive the same observer instance that ZoomSyncEffect registered on o.
     */
    override fun dispose() {
        k_2.j()
        cameraController.o.h(observer)
    }
}
