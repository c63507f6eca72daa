package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowCoordinateSystemUpdate(private val value: Boolean) : Function1<WatermarkConfig, WatermarkConfig> {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        // Only showCoordinateSystem changes; copy leaves the rest of the config untouched.
        return config.copy(showCoordinateSystem = value)
    }
}
