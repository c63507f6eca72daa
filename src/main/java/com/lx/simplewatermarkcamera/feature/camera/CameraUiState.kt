/*
 * Immutable snapshot of the camera screen: watermark settings, optional location and weather,
 * capture and processing flags, flash and lens choice, status text and the last saved photo.
 */
package com.lx.simplewatermarkcamera.feature.camera

import com.lx.simplewatermarkcamera.data.SavedPhotoResult
import com.lx.simplewatermarkcamera.domain.LocationSnapshot
import com.lx.simplewatermarkcamera.domain.WatermarkConfig
import com.lx.simplewatermarkcamera.domain.WeatherSnapshot

/**
 * Every property has a default, so CameraUiState() gives a starting state with no capture or
 * processing under way; as a data class, changes are made through copy().
 */
data class CameraUiState(
    val config: WatermarkConfig = WatermarkConfig.Default,
    val location: LocationSnapshot? = null,
    val weather: WeatherSnapshot? = null,
    val addressConfigured: Boolean = false,
    val addressProvider: String? = null,
    val flashMode: Int = 0,
    val isCapturing: Boolean = false,
    val isProcessing: Boolean = false,
    val customTimeMillis: Long? = null,
    val isFrontCamera: Boolean = false,
    val status: String = "",
    val lastResult: SavedPhotoResult? = null,
)
