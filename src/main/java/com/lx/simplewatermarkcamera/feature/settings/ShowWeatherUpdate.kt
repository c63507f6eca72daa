/*
 * Builds a config transform that sets only showWeather to the held value; copy keeps all other
 * fields unchanged.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowWeatherUpdate(private val value: Boolean) : Function1<WatermarkConfig, WatermarkConfig> {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(showWeather = value)
    }
}
