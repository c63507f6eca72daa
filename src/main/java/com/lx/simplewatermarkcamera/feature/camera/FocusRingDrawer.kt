/*
 * Draws a focus ring as four L-shaped corner brackets in the accent colour, with a 2dp stroke,
 * across the whole draw area.
 */
package com.lx.simplewatermarkcamera.feature.camera

import E.k_2
import P0.f_2
import S0.d_2

class FocusRingDrawer(
    private val accent: Long,
) : (d_2) -> Unit {
    override fun invoke(drawScope: d_2) {
        val w = f_2.width(drawScope.packedSize())
        val h = f_2.height(drawScope.packedSize())
        // Arm length comes from the width only and is reused for vertical arms, so a 200px-wide
        // box gives 52px arms both ways.
        val arm = w * 0.26f
        val stroke = drawScope.dpToPx(2)

        fun corner(cx: Float, cy: Float, dx: Float, dy: Float) {
            drawScope.drawLine(
                accent,
                k_2.packedOffset(cx, cy),
                k_2.packedOffset(cx + dx * arm, cy),
                stroke,
                0,
                1.0f,
                null,
                3
            )
            drawScope.drawLine(
                accent,
                k_2.packedOffset(cx, cy),
                k_2.packedOffset(cx, cy + dy * arm),
                stroke,
                0,
                1.0f,
                null,
                3
            )
        }

        // Each row holds a corner's x, y and direction signs; (w, 0, -1, 1) draws the top-right
        // bracket leftwards and downwards, so every arm points inward.
        listOf(
            floatArrayOf(0f, 0f, 1f, 1f), floatArrayOf(w, 0f, -1f, 1f),
            floatArrayOf(0f, h, 1f, -1f), floatArrayOf(w, h, -1f, -1f),
        ).forEach {
            corner(
                it[0],
                it[1],
                it[2],
                it[3]
            )
        }
    }
}
