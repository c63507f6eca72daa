package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowLongitudeUpdate(private val value: Boolean) : Function1<WatermarkConfig, WatermarkConfig> {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        // Only showLongitude changes; copy keeps every other field as it came in.
        return config.copy(showLongitude = value)
    }
}
