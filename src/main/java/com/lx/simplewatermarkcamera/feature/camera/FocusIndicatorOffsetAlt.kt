/*
 * Places an element right of a frame centered on the tap point, at half the frame width plus 28dp,
 * and 6dp above the point.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

internal class FocusIndicatorOffsetAlt(
    private val point: Offset,
    private val framePx: Float,
) : (Density) -> IntOffset {
    /**
     * With density 2, point (100, 200) and framePx 80, this gives (196, 188).
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            x = (point.x + framePx / 2f + with(density) { 28.dp.toPx() }).toInt(),
            y = (point.y - with(density) { 6.dp.toPx() }).toInt(),
        )
}
