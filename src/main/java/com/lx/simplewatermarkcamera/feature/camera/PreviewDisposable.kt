package com.lx.simplewatermarkcamera.feature.camera

import N.a_2
import N.b_2
import X.d_2
import androidx.camera.core.impl.utils.Threads
import androidx.compose.runtime.DisposableEffectResult
import java.util.HashMap

class PreviewDisposable(
    private val cameraController: d_2,
) : DisposableEffectResult {
    override fun dispose() {
        val controller = cameraController
        Threads.checkMainThread()
        with(controller) {
            lifecycleOwner = null
            camera = null
            // With cameraProvider null, only lifecycleOwner and camera are cleared.
            cameraProvider?.let { impl ->
                val provider = impl.provider
                Threads.checkMainThread()
                provider.setCameraOperatingMode(0)
                val registry = provider.lifecycleCameraRepository
                // Holding registry.lock across the loop keeps other holders of that lock from
                // changing cameras meanwhile.
                synchronized(registry.lock) {
                    val cameras = registry.cameraMap as HashMap<a_2, b_2>
                    for (key in cameras.keys) {
                        val camera = cameras[key] as b_2
                        // Each camera's state is updated under its own lock before registry.setInactive.
                        synchronized(camera.lock) {
                            val state = camera.useCaseAdapter
                            state.removeUseCases(state.useCases() as ArrayList<*>)
                        }

                        registry.setInactive(camera.lifecycleOwner())
                    }
                }
            }
        }
    }
}
