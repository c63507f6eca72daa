// Stands in for a1.c_2, R8's name of androidx.camera.core.ImageCapture.Metadata, read through its
// mirroring fields.
package a1

import androidx.camera.core.ImageCapture

/** The horizontal-mirroring fields of [metadata]. */
class c_2(private val metadata: ImageCapture.Metadata) {
    /** mIsReversedHorizontal. */
    var isReversedHorizontal: Boolean
        get() = metadata.isReversedHorizontal
        set(value) {
            metadata.isReversedHorizontal = value
        }

    /**
     * mIsReversedHorizontalSet: the real setter of [isReversedHorizontal] sets it, so setting it true
     * keeps [isReversedHorizontal].
     */
    var isReversedHorizontalSet: Boolean
        get() = metadata.isReversedHorizontalSet
        set(value) {
            // Setting false changes nothing here, where assigning the real field would clear it.
            if (value) metadata.isReversedHorizontal = metadata.isReversedHorizontal
        }
}
