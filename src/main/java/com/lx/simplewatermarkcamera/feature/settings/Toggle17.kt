package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Sends onUpdateConfig a transform that sets saveOriginal, not a finished config.
 */
internal class SaveOriginalToggle(private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onUpdateConfig(SaveOriginalUpdate(v = value))
    }
}
