// Stands in for R8 names of package a1: a1.c_2 (androidx.camera.core.ImageCapture.Metadata, read
// through its mirroring fields) and a1.v_2 (androidx.compose.ui.input.pointer.PointerInputScope).
package a1

import androidx.camera.core.ImageCapture
import androidx.compose.ui.input.pointer.PointerInputScope

/** The horizontal-mirroring fields of [metadata]. */
class c_2(private val metadata: ImageCapture.Metadata) {
    /** mIsReversedHorizontal. */
    var b: Boolean
        get() = metadata.isReversedHorizontal
        set(value) {
            metadata.isReversedHorizontal = value
        }

    /** mIsReversedHorizontalSet: the real setter of [b] sets it, so setting it true keeps [b]. */
    var c: Boolean
        get() = metadata.isReversedHorizontalSet
        set(value) {
            if (value) metadata.isReversedHorizontal = metadata.isReversedHorizontal
        }
}

typealias v_2 = PointerInputScope
