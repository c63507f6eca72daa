/*
 * No-argument callback that sends onUpdateConfig a FontSizeLevelUpdate for the captured level,
 * leaving the receiver to apply it to its current config.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.FontSizeLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class FontSizeLevelSelect(
    private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit,
    private val level: FontSizeLevel
) : () -> Unit {
    override fun invoke() {
        onUpdateConfig(FontSizeLevelUpdate(level = level))
    }
}
