package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class SettingsScreenNoteConfigUpdate(private val text: String) : Function1<WatermarkConfig, WatermarkConfig> {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        // Only note changes, and the text is stored exactly as given.
        return config.copy(note = text)
    }
}
