package com.lx.simplewatermarkcamera.feature.camera

import java.io.File
import y.L_2
import y.M_2
import y.O_2

class ImageCaptureCallback(
    val onCaptured: (File) -> Unit,
    val outputFile: File,
    val onCaptureError: (String) -> Unit,
) : L_2 {
    override fun onError(exception: O_2) {
        // The file is deleted before reporting, so a failed capture leaves no partial file. A null
        // message falls back to fixed text.
        outputFile.delete()
        onCaptureError("拍照失败：${exception.message ?: "相机错误"}")
    }

    override fun onImageSaved(outputFileResults: M_2) {
        onCaptured(outputFile)
    }
}
