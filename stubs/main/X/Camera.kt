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
    abstract val h: d_2.ProviderHolder?

    /** mEnabledUseCases: image capture 1, image analysis 2, video capture 4. */
    val b: Int
        get() = (if (controller.isImageCaptureEnabled) 1 else 0) or
            (if (controller.isImageAnalysisEnabled) 2 else 0) or
            (if (controller.isVideoCaptureEnabled) 4 else 0)

    /** mCameraSelector. */
    val a: SelectorRef get() = SelectorRef()

    /** mImageCapture. */
    val d: CaptureRef get() = CaptureRef()

    inner class SelectorRef {
        /** CameraSelector.getLensFacing(). */
        fun c(): Int? = controller.cameraSelector.lensFacing
    }

    inner class CaptureRef {
        /** ImageCapture.takePicture(options, executor, callback), through the controller. */
        fun I(options: r.r_2, executor: Executor, callback: OnImageSavedCallback) =
            controller.takePicture(options.options, executor, callback)
    }
}

/** [controller], whose camera provider is the process one of [context]. */
class d_2(private val context: Context, controller: LifecycleCameraController) : b_2(controller) {
    /** mLifecycleOwner. */
    @JvmField
    var v: LifecycleOwner? = null

    /** mCamera. */
    @JvmField
    var g: Camera? = null

    override val h: ProviderHolder?
        get() = if (controller.initializationFuture.isDone) {
            ProviderHolder(ProcessCameraProvider.getInstance(context).get())
        } else {
            null
        }

    /** getCameraControl(). */
    fun c(): x0_2? = controller.cameraControl?.let { x0_2(it) }

    /** mZoomState. */
    val o: ZoomData by lazy { ZoomData(controller.zoomState) }

    /** The process camera provider wrapper; [a] is the provider itself. */
    class ProviderHolder(provider: ProcessCameraProvider) {
        val a: ProviderRef = ProviderRef(provider)
    }

    class ProviderRef(private val provider: ProcessCameraProvider) {
        /** The cameras bound per lifecycle. */
        val c: Repository = Repository()

        /**
         * setCameraOperatingMode(mode), the first step of unbindAll(); the public API reaches that
         * step only through unbindAll(), so that is what this hands on to.
         */
        fun a(@Suppress("UNUSED_PARAMETER") mode: Int) = provider.unbindAll()
    }

    /** LifecycleCameraRepository: [b] is its lock, [c] its cameras, which the public API doesn't list. */
    class Repository {
        @JvmField
        val b: Any = Any()

        @JvmField
        val c: HashMap<N.a_2, N.b_2> = HashMap()

        /** Owners whose cameras were set inactive. */
        private val inactive = HashSet<LifecycleOwner>()

        /** setInactive(owner). */
        fun z(owner: LifecycleOwner) {
            inactive.add(owner)
        }
    }

    /** The zoom-state LiveData and the observer list its inlined observe() writes. */
    class ZoomData(private val live: LiveData<ZoomState>) {
        private val adapters = HashMap<F_2, Observer<ZoomState>>()

        /** mObservers. */
        @JvmField
        val b: ObserverMap = ObserverMap()

        /** Hands [observer] to the real LiveData, bound to [owner]. */
        fun observe(owner: LifecycleOwner, observer: F_2) {
            val adapter = adapters.getOrPut(observer) {
                Observer { state -> observer.onChanged(state) }
            }
            live.observe(owner, adapter)
        }

        /** removeObserver(observer). */
        fun h(observer: F_2) {
            adapters.remove(observer)?.let { live.removeObserver(it) }
            b.remove(observer)
        }
    }

    /** SafeIterableMap: N is the first entry, O the last, Q the size. */
    class ObserverMap {
        @JvmField
        var N: n.c_2? = null

        @JvmField
        var O: n.c_2? = null

        @JvmField
        var Q: Int = 0

        /** get(key). */
        fun b(key: F_2): n.c_2? {
            var entry = N
            while (entry != null && entry.key != key) entry = entry.P
            return entry
        }

        internal fun remove(key: F_2) {
            val entry = b(key) ?: return
            if (entry.Q == null) N = entry.P else entry.Q!!.P = entry.P
            if (entry.P == null) O = entry.Q else entry.P!!.Q = entry.Q
            Q--
        }
    }
}

/** A view holding a real [previewView]. */
class n_2(context: Context) : FrameLayout(context) {
    val previewView: PreviewView = PreviewView(context).also { addView(it) }

    fun setScaleType(scaleType: PreviewView.ScaleType) {
        previewView.scaleType = scaleType
    }

    fun setController(controller: d_2) {
        previewView.controller = controller.controller
    }
}
