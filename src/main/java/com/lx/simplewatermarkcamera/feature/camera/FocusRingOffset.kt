/*
 * Centres a framePx-square ring on point: point (300, 400) with framePx 120 yields top-left (240,
 * 340), truncated to ints.
 */
package com.lx.simplewatermarkcamera.feature.camera

import B1.b_2
import B1.h_2
import E.k_2
import P0.c_2

class FocusRingOffset(
    private val point: c_2,
    private val framePx: Float,
) : (b_2) -> h_2 {
    override fun invoke(density: b_2): h_2 = h_2(
        k_2.packedIntOffset(
            (point.x() - framePx / 2f).toInt(),
            (point.y() - framePx / 2f).toInt(),
        )
    )
}
