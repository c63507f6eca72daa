/*
 * No-argument callback that sends onUpdateConfig an OpacityLevelUpdate for the captured level,
 * leaving the receiver to apply it to its current config.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.OpacityLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class OpacityLevelSelect(
    private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit,
    private val level: OpacityLevel
) : () -> Unit {
    override fun invoke() {
        onUpdateConfig(OpacityLevelUpdate(level = level))
    }
}
