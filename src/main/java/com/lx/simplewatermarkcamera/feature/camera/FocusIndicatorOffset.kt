/*
 * Places an element to the right of a frame centered on the tap point. The x position adds half
 * the frame width plus 4dp, and y sits 16dp above the point.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

internal class FocusIndicatorOffset(
    private val point: Offset,
    private val framePx: Float,
) : (Density) -> IntOffset {
    /**
     * With density 2, point (100, 200) and framePx 80, this gives (148, 168).
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            x = (point.x + framePx / 2f + with(density) { 4.dp.toPx() }).toInt(),
            y = (point.y - with(density) { 16.dp.toPx() }).toInt(),
        )
}
