/*
 * Transform that returns a copy of the given config with only opacityLevel replaced by the
 * captured level.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.OpacityLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class OpacityLevelUpdate(private val level: OpacityLevel) :
    (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(opacityLevel = level)
    }
}
