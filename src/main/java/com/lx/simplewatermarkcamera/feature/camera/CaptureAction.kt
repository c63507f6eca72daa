package com.lx.simplewatermarkcamera.feature.camera

import X.b_2
import X.d_2
import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.camera.core.impl.utils.Threads
import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions
import java.io.File
import kotlin.jvm.internal.Lambda
import r.r_2
import x0.W_2

/**
 * Shutter action. It creates the temp file, marks capturing, checks the controller, then starts
 * the capture with a callback tied to that file.
 */
internal class CaptureAction(
    val onCreateTempFile: () -> File,
    val onCapturing: (Boolean) -> Unit,
    val cameraController: d_2,
    val context: Context,
    val previewView: W_2,
    val onCaptured: (File) -> Unit,
    val onCaptureError: (String) -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Haptic feedback is skipped when no preview view is set, and the capture still goes
        // ahead.
        getPreviewView(previewView = previewView)?.let { view ->
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
        val outputFile = onCreateTempFile()
        onCapturing(true)
        val outputFileOptions = r_2(outputFile)
        val controller: b_2 = cameraController
        val executor = ContextCompat.getMainExecutor(context)
        val callback =
            ImageCaptureCallback(
                onCaptured = onCaptured,
                outputFile = outputFile,
                onCaptureError = onCaptureError,
            )
        // The camera must be bound and image capture enabled before taking the picture
        Threads.checkMainThread()
        Preconditions.checkState(controller.cameraProvider != null, "Camera not initialized.")
        Threads.checkMainThread()
        Preconditions.checkState((controller.enabledUseCases and 1) != 0, "ImageCapture disabled.")
        if (controller.cameraSelector.lensFacing() != null) {
            val metadata = outputFileOptions.metadata as a1.c_2
            // Records horizontal mirroring in the output metadata unless already set
            if (!metadata.isReversedHorizontalSet) {
                // Mirroring is turned on only when lensFacing() is 0. Any other non-null value records it
                // as off, and a value already set is kept.
                metadata.isReversedHorizontal = controller.cameraSelector.lensFacing() == 0
                metadata.isReversedHorizontalSet = true
            }
        }
        // On success the callback hands back outputFile itself, not anything from the result
        // object.
        controller.imageCapture.takePicture(outputFileOptions, executor, callback)
    }
}
