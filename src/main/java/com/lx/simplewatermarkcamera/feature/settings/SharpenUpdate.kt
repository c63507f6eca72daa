package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Replaces only sharpen. Other fields carry over from config.
 */
internal class SharpenUpdate(private val v: Boolean) :
    (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(sharpen = v)
    }
}
