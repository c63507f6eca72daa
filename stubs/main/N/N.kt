// Stands in for R8 names of camera-lifecycle classes: N.a_2 (LifecycleCameraRepository.Key, not public)
// and N.b_2 (LifecycleCamera, with its lock, its use-case adapter and getLifecycleOwner()).
package N

import androidx.camera.core.UseCase
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner

/** The key of one camera per lifecycle owner. */
class a_2(@JvmField val owner: LifecycleOwner, @JvmField val cameraId: String)

/** [camera], whose use cases [provider] bound. */
class b_2(private val camera: LifecycleCamera, private val provider: ProcessCameraProvider) {
    /** mLock. */
    @JvmField
    val lock: Any = Any()

    /** mCameraUseCaseAdapter. */
    @JvmField
    val useCaseAdapter: Adapter = Adapter()

    /** getLifecycleOwner(). */
    fun lifecycleOwner(): LifecycleOwner = camera.lifecycleOwner

    /**
     * useCases returns a copy of the camera's list, and removeUseCases detaches through
     * ProcessCameraProvider.unbind rather than from the adapter; the lock above is a new object,
     * not LifecycleCamera's own.
     */
    inner class Adapter {
        /** getUseCases(). */
        fun useCases(): List<UseCase> = ArrayList(camera.useCases)

        /** removeUseCases(useCases). */
        fun removeUseCases(useCases: List<*>) = provider.unbind(*useCases.filterIsInstance<UseCase>().toTypedArray())
    }
}
