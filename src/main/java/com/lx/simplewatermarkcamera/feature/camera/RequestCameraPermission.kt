/*
 * Callable that starts the system camera permission request through the given launcher. The result
 * arrives in that launcher's registered callback.
 */
package com.lx.simplewatermarkcamera.feature.camera

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

internal class RequestCameraPermission(
    private val requestCameraPermission: ActivityResultLauncher<String>,
) : () -> Unit {
    override fun invoke() {
        requestCameraPermission.launch(Manifest.permission.CAMERA)
    }
}
