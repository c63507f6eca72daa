package com.lx.simplewatermarkcamera.domain

import java.time.Instant

/**
 * One location fix in WGS84; accuracy, altitude and address stay null until known.
 */
data class LocationSnapshot(
    val latitude: Double,
    val longitude: Double,
    val accuracyMeters: Float? = null,
    val altitudeMeters: Double? = null,
    val address: String? = null,
    val addressProvider: String? = null,
    val capturedAt: Instant = Instant.now(),
)
