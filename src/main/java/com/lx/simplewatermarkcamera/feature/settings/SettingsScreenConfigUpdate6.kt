package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowAltitudeUpdate(private val value: Boolean) : Function1<WatermarkConfig, WatermarkConfig> {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        // Only showAltitude changes; all other fields carry over unchanged.
        return config.copy(showAltitude = value)
    }
}
