/*
 * No-argument callback that sends onUpdateConfig a CoordinateSystemUpdate for the captured system,
 * leaving the receiver to apply it to its current config.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.CoordinateSystem
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class CoordinateSystemSelect(
    private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit,
    private val system: CoordinateSystem
) : () -> Unit {
    override fun invoke() {
        onUpdateConfig(CoordinateSystemUpdate(system = system))
    }
}
