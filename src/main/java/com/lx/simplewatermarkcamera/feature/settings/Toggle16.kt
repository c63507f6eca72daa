package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Sends onUpdateConfig a transform that sets sharpen, not a finished config.
 */
internal class SharpenToggle(private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onUpdateConfig(SharpenUpdate(v = value))
    }
}
