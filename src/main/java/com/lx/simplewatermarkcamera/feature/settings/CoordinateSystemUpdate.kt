package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.CoordinateSystem
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

/**
 * Replaces only displayCoordinateSystem. Every other field comes from the config passed in.
 */
internal class CoordinateSystemUpdate(private val system: CoordinateSystem) :
    (WatermarkConfig) -> WatermarkConfig {
    override fun invoke(config: WatermarkConfig): WatermarkConfig {
        return config.copy(displayCoordinateSystem = system)

    }
}
