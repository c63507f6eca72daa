package com.lx.simplewatermarkcamera.domain

import java.time.Instant

/**
 * What the watermark of one photo (or of the live preview) shows besides the config.
 */
data class CaptureMetadata(
    val time: Instant,
    val location: LocationSnapshot? = null,
    val weather: WeatherSnapshot? = null,
    val note: String = "",
)
