package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Sends onUpdateConfig a transform that sets showLatitude, not a finished config.
 */
internal class ShowLatitudeToggle(private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onUpdateConfig(ShowLatitudeUpdate(value))
    }
}
