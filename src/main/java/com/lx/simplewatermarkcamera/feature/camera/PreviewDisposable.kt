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
            v = null
            g = null
            // With h null, only v and g are cleared.
            h?.let { impl ->
                val provider = impl.a
                Threads.checkMainThread()
                provider.a(0)
                val registry = provider.c
                // Holding registry.b across the loop keeps other holders of that lock from
                // changing cameras meanwhile.
                synchronized(registry.b) {
                    val cameras = registry.c as HashMap<a_2, b_2>
                    for (key in cameras.keys) {
                        val camera = cameras[key] as b_2
                        // Each camera's state is updated under its own lock before registry.z.
                        synchronized(camera.N) {
                            val state = camera.P
                            state.y(state.w() as ArrayList<*>)
                        }

                        registry.z(camera.q())
                    }
                }
            }
        }
    }
}
