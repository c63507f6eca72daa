/*
 * Builds a config transform that sets only showAddress to the held value, copying every other
 * field unchanged.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class ShowAddressUpdate(private val value: Boolean) : Function1<WatermarkConfig, WatermarkConfig> {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(showAddress = value)
    }
}
