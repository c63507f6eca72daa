package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowTimeToggle(
    private val onUpdateConfig: (((WatermarkConfig) -> WatermarkConfig) -> Unit),
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // Passes the showTime transform; the caller applies it to its config.
        onUpdateConfig(ShowTimeUpdate(enabled))
    }
}
