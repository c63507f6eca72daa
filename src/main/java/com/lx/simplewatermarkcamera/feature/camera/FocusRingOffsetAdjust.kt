package com.lx.simplewatermarkcamera.feature.camera

import B1.b_2
import B1.h_2
import E.k_2
import P0.c_2

class FocusRingOffsetAdjust(
    private val point: c_2,
    private val framePx: Float,
) : (b_2) -> h_2 {
    /**
     * Sits below the ring: left by 32dp, 6dp under its bottom edge.
     */
    override fun invoke(density: b_2): h_2 = h_2(
        k_2.packedIntOffset(
            (point.x() - density.dpToPx(32)).toInt(),
            (point.y() + framePx / 2f + density.dpToPx(6)).toInt(),
        )
    )
}
