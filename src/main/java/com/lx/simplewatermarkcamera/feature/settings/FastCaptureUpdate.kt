package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Replaces only fastCapture. Other fields carry over from config.
 */
internal class FastCaptureUpdate(private val v: Boolean) :
    (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(fastCapture = v)
    }
}
