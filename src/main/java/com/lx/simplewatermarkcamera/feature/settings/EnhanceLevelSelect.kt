/*
 * No-argument callback that sends onUpdateConfig an EnhanceLevelUpdate for the captured level,
 * leaving the receiver to apply it to its current config.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.EnhanceLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class EnhanceLevelSelect(
    private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit,
    private val level: EnhanceLevel
) : () -> Unit {
    override fun invoke() {
        onUpdateConfig(EnhanceLevelUpdate(level = level))
    }
}
