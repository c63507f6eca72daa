/*
 * Holds the watermark, capture and save settings as an immutable value with defaults. It derives
 * the CameraX capture mode and whether location data is needed.
 */
package com.lx.simplewatermarkcamera.domain

import androidx.camera.core.ImageCapture

data class WatermarkConfig(
    val showLongitude: Boolean = true,
    val showLatitude: Boolean = true,
    val showCoordinateSystem: Boolean = true,
    val showAddress: Boolean = true,
    val showTime: Boolean = true,
    val showAltitude: Boolean = true,
    val showWeather: Boolean = true,
    val showNote: Boolean = true,
    val note: String = "",
    val displayCoordinateSystem: CoordinateSystem = CoordinateSystem.WGS84,
    val opacityLevel: OpacityLevel = OpacityLevel.Full,
    val fontSizeLevel: FontSizeLevel = FontSizeLevel.Medium,
    val bottomOffsetPercent: Float = 0.035f,
    val fastCapture: Boolean = false,
    val enhanceLevel: EnhanceLevel = EnhanceLevel.Standard,
    val sharpen: Boolean = true,
    val saveOriginal: Boolean = true,
    val writeGpsExif: Boolean = false
) {
    /**
     * Fast capture picks the latency-minimizing CameraX mode; otherwise capture favours image
     * quality.
     */
    val captureMode: Int
        get() = if (fastCapture) ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY else ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY

    /**
     * True when any location-based field or GPS EXIF writing is on; showTime, showNote and
     * showCoordinateSystem alone never require location.
     */
    val needsLocation: Boolean
        get() = showLongitude || showLatitude || showAddress || showAltitude || showWeather || writeGpsExif

    companion object {
        val Default = WatermarkConfig()
    }
}
