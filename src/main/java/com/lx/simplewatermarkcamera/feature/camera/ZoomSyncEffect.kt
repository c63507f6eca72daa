/*
 * Keeps the zoomRatio, minZoom and maxZoom state holders in step with the camera controller's zoom
 * LiveData while the effect is active. On invoke it registers an observer bound to lifecycleOwner,
 * following the same steps as LiveData.observe, and returns a ZoomObserverDisposable that removes
 * that observer on dispose.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.camera.core.impl.utils.Threads
import X.d_2
import androidx.lifecycle.A_2
import androidx.lifecycle.B_2
import androidx.lifecycle.F_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.u_2
import androidx.lifecycle.z_2
import n.c_2
import androidx.compose.runtime.DisposableEffectScope
import x0.W_2
import androidx.camera.core.ZoomState
import androidx.compose.runtime.DisposableEffectResult

class ZoomSyncEffect(
    private val cameraController: d_2,
    private val lifecycleOwner: u_2,
    private val zoomRatio: W_2,
    private val minZoom: W_2,
    private val maxZoom: W_2,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        fun syncZoomState(zoomState: ZoomState) {
            zoomRatio.value = zoomState.zoomRatio
            minZoom.value = zoomState.minZoomRatio
            maxZoom.value = zoomState.maxZoomRatio
        }
        // A new observer is built on each invoke, and the disposable below must carry this exact
        // instance for removal to work.
        val observer = F_2 { syncZoomState(it) }
        Threads.checkMainThread()
        val liveData = cameraController.zoomState
        B_2.assertMainThread("observe")
        // A destroyed owner gets no registration, yet a disposable is still returned.
        if (lifecycleOwner.lifecycle.currentState() != Lifecycle.State.DESTROYED) {
            // Bind the observer to the owner's lifecycle unless it is already registered
            val wrapper = z_2(liveData, lifecycleOwner, observer)
            val observers = liveData.observers
            val existingEntry = observers.get(observer)
            val existing: Any?
            if (existingEntry != null) {
                existing = existingEntry.value
            } else {
                // The observers map is a linked list keyed by observer; a new entry is appended at
                // the tail, or becomes both start and end when the map is empty.
                val newEntry = c_2(observer, wrapper)
                observers.size++
                val last = observers.end
                if (last == null) {
                    observers.start = newEntry
                    observers.end = newEntry
                } else {
                    last.next = newEntry
                    newEntry.previous = last
                    observers.end = newEntry
                }
                existing = null
            }
            val existingWrapper = existing as A_2?
            if (existingWrapper != null && !existingWrapper.isAttachedTo(lifecycleOwner)) {
                throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
            }
            // Only a newly added wrapper is attached to the lifecycle; repeating the registration
            // with the same owner changes nothing.
            if (existingWrapper == null) {
                lifecycleOwner.lifecycle.addObserver(wrapper)
            }
        }
        return ZoomObserverDisposable(cameraController, observer)
    }
}
