/*
 * Wraps each Float in a BottomOffsetUpdate transform and hands it to onUpdateConfig, with no
 * clamping here.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class BottomOffsetSlider(private val onUpdateConfig: ((WatermarkConfig) -> WatermarkConfig) -> Unit) :
    (Float) -> Unit {
    override fun invoke(value: Float) {
        onUpdateConfig(BottomOffsetUpdate(v = value))
    }
}
