/*
 * Places an element right of a frame centered on the tap point, at half the frame width plus 4dp,
 * and 18dp below the point.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

internal class FrameOffsetAlt(
    private val point: Offset,
    private val framePx: Float,
) : (Density) -> IntOffset {
    /**
     * With density 2, point (100, 200) and framePx 80, this gives (148, 236).
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            x = (point.x + framePx / 2f + with(density) { 4.dp.toPx() }).toInt(),
            y = (point.y + with(density) { 18.dp.toPx() }).toInt(),
        )
}
