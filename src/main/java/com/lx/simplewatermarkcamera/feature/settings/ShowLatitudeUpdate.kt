package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Returns a copy with only showLatitude set to v. Other fields carry over.
 */
internal class ShowLatitudeUpdate(private val v: Boolean) : (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(
            showLatitude = v
        )
    }
}
