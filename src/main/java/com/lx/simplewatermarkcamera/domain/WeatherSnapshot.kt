/*
 * Holds weather text, an optional Celsius temperature, the fetch time (defaulting to creation
 * time) and the source, which defaults to Unavailable.
 */
package com.lx.simplewatermarkcamera.domain

import java.time.Instant

data class WeatherSnapshot(
    val text: String,
    val temperatureCelsius: Double? = null,
    val fetchedAt: Instant = Instant.now(),
    val source: WeatherSource = WeatherSource.Unavailable
)
