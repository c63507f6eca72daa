/*
 * Receives the result of saving to a temp file. On success it passes the file on; on failure it
 * deletes the file and reports a message.
 */
package com.lx.simplewatermarkcamera.feature.camera

import java.io.File
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.ImageCapture.OutputFileResults
import androidx.camera.core.ImageCaptureException

class ImageCaptureCallback(
    val onCaptured: (File) -> Unit,
    val outputFile: File,
    val onCaptureError: (String) -> Unit,
) : OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
        outputFile.delete()
        // When the exception has no message, the fixed fallback text is used instead.
        onCaptureError("拍照失败：${exception.message ?: "相机错误"}")
    }

    override fun onImageSaved(outputFileResults: OutputFileResults) {
        onCaptured(outputFile)
    }
}
