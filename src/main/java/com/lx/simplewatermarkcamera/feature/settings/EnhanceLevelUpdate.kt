/*
 * Transform that returns a copy of the given config with only enhanceLevel replaced by the
 * captured level.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.EnhanceLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class EnhanceLevelUpdate(private val level: EnhanceLevel) :
    (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(enhanceLevel = level)
    }
}
