/*
 * Small accessors that read and write the value of CameraScreen's W_2 holders, casting each read
 * to the type it expects. applyFocus also copies the controller's exposure state back into the EV
 * holders after a tap.
 */
package com.lx.simplewatermarkcamera.feature.camera

import android.view.View
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.ui.geometry.Offset
import x0.W_2

/*
 * Reads and writes of CameraScreen's remembered states, as its lambda classes call them.
 */

internal fun setEvIndex(evIndex: W_2, value: Int) {
    evIndex.value = value
}

/**
 * The cast throws when the holder contains null or a non-String.
 */
internal fun getTimeDraft(timeDraft: W_2): String = timeDraft.value as String

internal fun getNoteDraft(noteDraft: W_2): String = noteDraft.value as String

internal fun setNoteDraft(noteDraft: W_2, value: String) {
    noteDraft.value = value
}

internal fun setShowNoteDialog(showNoteDialog: W_2, show: Boolean) {
    showNoteDialog.value = show
}

internal fun setTimeDraft(timeDraft: W_2, value: String) {
    timeDraft.value = value
}

internal fun setShowTimeDialog(showTimeDialog: W_2, show: Boolean) {
    showTimeDialog.value = show
}

/** The view the preview factory stored, or null before it ran. */
internal fun getPreviewView(previewView: W_2): View? = previewView.value as View?

/**
 * CameraScreen's applyFocus with its states passed in: moves the focus ring to [offset], meters
 * focus, exposure and white balance there, and reloads the exposure range.
 */
internal fun applyFocus(
    controller: X.d_2,
    focusPoint: W_2,
    focusLocked: W_2,
    evDragAccum: W_2,
    previewView: W_2,
    evRange: W_2,
    evIndex: W_2,
    evStep: W_2,
    offset: P0.c_2,
    lock: Boolean,
) {
    focusPoint.value = Offset(offset.x(), offset.y())
    focusLocked.value = lock
    // evDragAccum restarts from 0f on every tap, locked or not.
    evDragAccum.value = 0f
    // Takes the previewView of an X.n_2 value when that is what is stored, else the stored value
    // itself if it is a PreviewView; anything else leaves view null.
    val view = previewView.value.let { (it as? X.n_2)?.previewView ?: it as? PreviewView }
    focusOnTap(view, controller.controller as LifecycleCameraController, Offset(offset.x(), offset.y()), lock)
    // The values are copied only when cameraInfo and its exposure state exist; otherwise the EV
    // holders keep their earlier values. With a step of 1/3, index 3 means +1 EV.
    controller.controller.cameraInfo?.exposureState?.let { exposure ->
        val range = exposure.exposureCompensationRange
        evRange.value = range.lower..range.upper
        evIndex.value = exposure.exposureCompensationIndex
        evStep.value = exposure.exposureCompensationStep.toFloat()
    }
}
