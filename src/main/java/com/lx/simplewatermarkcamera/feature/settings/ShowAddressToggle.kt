/*
 * Turns a Boolean toggle value into a showAddress transform and passes it to the caller, which
 * applies it.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowAddressToggle(
    private val onUpdateConfig: (((WatermarkConfig) -> WatermarkConfig) -> Unit),
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        onUpdateConfig(ShowAddressUpdate(enabled))
    }
}
