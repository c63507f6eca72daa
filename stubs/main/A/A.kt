// Stands in for R8 classes of package A: A.h_2 (the outlined body of Updater.set for the composite key
// hash) and A.x0_2 (a CameraControl, which the app's code reaches through X.d_2.c()).
package A

import androidx.camera.core.CameraControl
import x0.q_2

object h_2 {
    /** Remembers [hash] and writes [value] to the current node through [setter]. */
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: q_2, value: Int, setter: g1.h_2) {
        composer.composer.updateRememberedValue(hash)
        composer.composer.apply(value, setter)
    }
}

/** The camera control of a bound camera. */
class x0_2(private val control: CameraControl) {
    /** CameraControl.setZoomRatio(ratio). */
    fun setZoomRatio(ratio: Float) {
        control.setZoomRatio(ratio)
    }

    /** CameraControl.setExposureCompensationIndex(index). */
    fun setExposureCompensationIndex(index: Int) {
        control.setExposureCompensationIndex(index)
    }
}

