/*
 * Wraps a Boolean toggle value in a ShowLongitudeUpdate transform and passes it to the callback,
 * which applies it to its config.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowLongitudeToggle(
    private val onUpdateConfig: (((WatermarkConfig) -> WatermarkConfig) -> Unit),
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        onUpdateConfig(ShowLongitudeUpdate(enabled))
    }
}
