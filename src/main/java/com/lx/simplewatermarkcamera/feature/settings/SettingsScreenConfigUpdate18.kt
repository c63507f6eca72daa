package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class WriteGpsExifUpdate(private val value: Boolean) : Function1<WatermarkConfig, WatermarkConfig> {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        // Only writeGpsExif changes; all other fields carry over unchanged.
        return config.copy(writeGpsExif = value)
    }
}
