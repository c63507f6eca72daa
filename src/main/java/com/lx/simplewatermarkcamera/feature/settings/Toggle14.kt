package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Sends onUpdateConfig a transform that sets fastCapture, not a finished config.
 */
internal class FastCaptureToggle(private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onUpdateConfig(FastCaptureUpdate(v = value))
    }
}
