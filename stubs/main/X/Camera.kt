// Stands in for R8 names of camera-view classes: X.b_2 (androidx.camera.view.CameraController),
// X.d_2 (LifecycleCameraController, with the fields its inlined unbind(), getZoomState().observe()
// and takePicture() read) and X.n_2 (PreviewView).
package X

import A.x0_2
import android.content.Context
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.lifecycle.F_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.Executor

/** The parts of [controller] that its inlined takePicture() reads. */
abstract class b_2(val controller: CameraController) {
    /** mCameraProvider: set once the controller has finished initialising. */
    abstract val cameraProvider: d_2.ProviderHolder?

    /** mEnabledUseCases: image capture 1, image analysis 2, video capture 4. */
    val enabledUseCases: Int
        get() = (if (controller.isImageCaptureEnabled) 1 else 0) or
            (if (controller.isImageAnalysisEnabled) 2 else 0) or
            (if (controller.isVideoCaptureEnabled) 4 else 0)

    /** mCameraSelector. */
    val cameraSelector: SelectorRef get() = SelectorRef()

    /** mImageCapture. */
    val imageCapture: CaptureRef get() = CaptureRef()

    inner class SelectorRef {
        /** CameraSelector.getLensFacing(). */
        fun lensFacing(): Int? = controller.cameraSelector.lensFacing
    }

    inner class CaptureRef {
        /** ImageCapture.takePicture(options, executor, callback), through the controller. */
        fun takePicture(options: r.r_2, executor: Executor, callback: OnImageSavedCallback) =
            controller.takePicture(options.options, executor, callback)
    }
}

/** [controller], whose camera provider is the process one of [context]. */
class d_2(private val context: Context, controller: LifecycleCameraController) : b_2(controller) {
    /** mLifecycleOwner. */
    @JvmField
    var lifecycleOwner: LifecycleOwner? = null

    /** mCamera. */
    @JvmField
    var camera: Camera? = null

    /**
     * Each read builds a new holder, so its repository's cameraMap always starts empty and
     * setInactive reaches no real camera, whereas LifecycleCameraRepository lists the bound
     * cameras and deactivates them.
     */
    override val cameraProvider: ProviderHolder?
        get() = if (controller.initializationFuture.isDone) {
            ProviderHolder(ProcessCameraProvider.getInstance(context).get())
        } else {
            null
        }

    /** getCameraControl(). */
    fun c(): x0_2? = controller.cameraControl?.let { x0_2(it) }

    /** mZoomState. */
    val zoomState: ZoomData by lazy { ZoomData(controller.zoomState) }

    /** The process camera provider wrapper, holding the provider itself. */
    class ProviderHolder(provider: ProcessCameraProvider) {
        val provider: ProviderRef = ProviderRef(provider)
    }

    class ProviderRef(private val provider: ProcessCameraProvider) {
        /** The cameras bound per lifecycle. */
        val lifecycleCameraRepository: Repository = Repository()

        /**
         * setCameraOperatingMode(mode), the first step of unbindAll(); the public API reaches that
         * step only through unbindAll(), so that is what this hands on to.
         */
        fun setCameraOperatingMode(@Suppress("UNUSED_PARAMETER") mode: Int) = provider.unbindAll()
    }

    /** LifecycleCameraRepository: its lock and its cameras, which the public API doesn't list. */
    class Repository {
        @JvmField
        val lock: Any = Any()

        @JvmField
        val cameraMap: HashMap<N.a_2, N.b_2> = HashMap()

        /** Owners whose cameras were set inactive. */
        private val inactive = HashSet<LifecycleOwner>()

        /** setInactive(owner). */
        fun setInactive(owner: LifecycleOwner) {
            inactive.add(owner)
        }
    }

    /** The zoom-state LiveData and the observer list its inlined observe() writes. */
    class ZoomData(private val live: LiveData<ZoomState>) {
        private val adapters = HashMap<F_2, Observer<ZoomState>>()

        /** mObservers. */
        @JvmField
        val observers: ObserverMap = ObserverMap()

        /** Hands [observer] to the real LiveData, bound to [owner]. */
        fun observe(owner: LifecycleOwner, observer: F_2) {
            // observe never adds to observers, so its start and end stay null, its size stays 0
            // and get() finds nothing, unlike LiveData's mObservers, which holds every registered
            // observer.
            val adapter = adapters.getOrPut(observer) {
                Observer { state -> observer.onChanged(state) }
            }
            live.observe(owner, adapter)
        }

        /** removeObserver(observer). */
        fun removeObserver(observer: F_2) {
            adapters.remove(observer)?.let { live.removeObserver(it) }
            observers.remove(observer)
        }
    }

    /** SafeIterableMap: its first and last entries and its size. */
    class ObserverMap {
        @JvmField
        var start: n.c_2? = null

        @JvmField
        var end: n.c_2? = null

        @JvmField
        var size: Int = 0

        /** get(key). */
        fun get(key: F_2): n.c_2? {
            var entry = start
            while (entry != null && entry.key != key) entry = entry.next
            return entry
        }

        internal fun remove(key: F_2) {
            val entry = get(key) ?: return
            if (entry.previous == null) start = entry.next else entry.previous!!.next = entry.next
            if (entry.next == null) end = entry.previous else entry.next!!.previous = entry.previous
            size--
        }
    }
}

/** A view holding a real [previewView]. */
class n_2(context: Context) : FrameLayout(context) {
    /**
     * A FrameLayout wrapping a PreviewView, not a PreviewView itself; only the scale type and the
     * controller are passed on to it.
     */
    val previewView: PreviewView = PreviewView(context).also { addView(it) }

    fun setScaleType(scaleType: PreviewView.ScaleType) {
        previewView.scaleType = scaleType
    }

    fun setController(controller: d_2) {
        previewView.controller = controller.controller
    }
}
