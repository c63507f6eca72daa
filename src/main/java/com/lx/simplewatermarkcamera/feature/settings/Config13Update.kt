package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Sets bottomOffsetPercent to v unchanged. No clamping or range check happens here.
 */
internal class BottomOffsetUpdate(private val v: Float) : (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(bottomOffsetPercent = v)
    }
}
