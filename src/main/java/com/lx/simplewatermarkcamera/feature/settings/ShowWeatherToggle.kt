/*
 * Turns a Boolean toggle value into a showWeather transform and passes it to the caller, which
 * applies it.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowWeatherToggle(
    private val onUpdateConfig: (((WatermarkConfig) -> WatermarkConfig) -> Unit),
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        onUpdateConfig(ShowWeatherUpdate(enabled))
    }
}
