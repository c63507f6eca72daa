/*
 * Transform that returns a copy of the given config with only fontSizeLevel replaced by the
 * captured level.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.FontSizeLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class FontSizeLevelUpdate(private val level: FontSizeLevel) :
    (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(fontSizeLevel = level)
    }
}
