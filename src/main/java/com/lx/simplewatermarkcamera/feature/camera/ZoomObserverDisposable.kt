package com.lx.simplewatermarkcamera.feature.camera

import X.d_2
import androidx.camera.core.impl.utils.Threads
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.F_2

class ZoomObserverDisposable(
    private val cameraController: d_2,
    private val observer: F_2,
) : DisposableEffectResult {
    /**
     * Must receive the same observer instance that ZoomSyncEffect registered on zoomState.
     */
    override fun dispose() {
        Threads.checkMainThread()
        cameraController.zoomState.removeObserver(observer)
    }
}
