// Stands in for the device camera under Robolectric: registers a back camera (with flash) and a
// front camera (without) with Robolectric's camera shadow, each with zoom, exposure compensation,
// tap to focus and a 640x480 JPEG stream.
package com.lx.simplewatermarkcamera.standin

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Range
import android.util.Rational
import android.util.Size
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

// StreamConfigurationMap stores HAL formats: JPEG -> BLOB (0x21), PRIVATE -> IMPLEMENTATION_DEFINED (0x22)
private const val HAL_BLOB = 0x21
private const val HAL_PRIVATE = 0x22
private const val HAL_YUV = 0x23

object FakeCamera {
    /** Registers camera "0" (back, with flash) and camera "1" (front, without), as a phone has. */
    fun addBackAndFront(ctx: Context) {
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        add(ctx, "0", CameraCharacteristics.LENS_FACING_BACK, hasFlash = true)
        add(ctx, "1", CameraCharacteristics.LENS_FACING_FRONT, hasFlash = false)
    }

    /**
     * Registers one camera. The 640x480 JPEG size (ImageCapture picks the largest) keeps the
     * stand-in JPEG small.
     */
    private fun add(ctx: Context, id: String, facing: Int, hasFlash: Boolean) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        val sc = Shadow.extract<ShadowCameraCharacteristics>(chars)
        sc.set(CameraCharacteristics.LENS_FACING, facing)
        sc.set(CameraCharacteristics.SENSOR_ORIENTATION, if (facing == CameraCharacteristics.LENS_FACING_FRONT) 270 else 90)
        sc.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        sc.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        sc.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
        sc.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
        sc.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, hasFlash)
        sc.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f)
        sc.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 8f))
        sc.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-12, 12))
        sc.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 6))
        sc.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(
            CameraCharacteristics.CONTROL_AF_MODE_AUTO, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
        sc.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1)
        sc.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1)
        sc.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 1)
        sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(HAL_PRIVATE, Size(1920, 1080))
                .addOutputSize(HAL_PRIVATE, Size(640, 480))
                .addOutputSize(HAL_YUV, Size(1920, 1080))
                .addOutputSize(HAL_YUV, Size(640, 480))
                .addOutputSize(HAL_BLOB, Size(640, 480))
                .build())
        shadowOf(ctx.getSystemService(CameraManager::class.java)).addCamera(id, chars)
    }

    /** Idles the main looper (real time passes, the fake clock does not) until done() or timeout. */
    fun idleUntil(timeoutMs: Long, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
