/*
 * Picks one of three cached vectors from uiState.flashMode and passes it to Icon together with
 * Q0.q_2.White. Mode 1 uses the Filled.FlashOn vector and 2 uses Filled.FlashOff. Any other value,
 * including 0 or a negative one, uses Filled.FlashAuto. Each vector is built lazily: a builder
 * from V0.d_2(name, false) gets its path through addPath with L_2(Q0.q_2.Black), and the result is
 * stored in a field on p_2, l_2 or d_2 so that later passes reuse it. FlashOn is given as a
 * hand-built list of PathNode objects, while the other two are traced with a PathBuilder.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.graphics.vector.PathBuilder

import B3.d_2
import B3.l_2

import D.p_2

import Q0.L_2

import V0.h_2

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo

import java.util.ArrayList

import u0.h0_2

import x0.n_2
import x0.q_2

internal class FlashModeIcon(
    private val uiState: CameraUiState
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // The body is skipped via skipToGroupEnd() only when the low change bits equal 2 and
        // skipping() allows it. Otherwise the icon is chosen and drawn.
        if ((changed and 0x0000000b) != (0x00000002) || !(composer as q_2).skipping()) {
            // Each icon is built on first use and cached in its backing field.
            val icon: ImageVector
            // Only 1 and 2 are matched, so every other flashMode falls to the else branch. For
            // example, flashMode 0 draws Filled.FlashAuto.
            when (uiState.flashMode) {
                1 -> {
                    // The vector is only built while p_2.flashOn is null, then stored back into it, so
                    // later recompositions reuse the same instance.
                    var flashOn = p_2.flashOn
                    if (flashOn == null) {
                        // The first argument changes per branch, while false is passed in all
                        // three.
                        val builder = V0.d_2("Filled.FlashOn", false)
                        val fill = L_2(Q0.q_2.Black)
                        // The capacity of 32 only presizes the list; eight nodes are added.
                        val nodes = ArrayList<Any>(32)
                        // Trace from (7,2): down 11 to (7,13), right 3 to (10,13), down 9 to
                        // (10,22), by (7,-12) to (17,10), left 4 to (13,10) and by (4,-8) to
                        // (17,2), before Close returns to (7,2).
                        nodes.add(MoveTo(7.0f, 2.0f))
                        nodes.add(RelativeVerticalTo(11.0f))
                        nodes.add(RelativeHorizontalTo(3.0f))
                        nodes.add(RelativeVerticalTo(9.0f))
                        nodes.add(RelativeLineTo(7.0f, -12.0f))
                        nodes.add(RelativeHorizontalTo(-4.0f))
                        nodes.add(RelativeLineTo(4.0f, -8.0f))
                        nodes.add(h_2.Close)
                        // The raw node list goes in here, while the other two branches pass
                        // path.nodes from a PathBuilder.
                        V0.d_2.addPath(builder, nodes, fill)
                        // build() runs only on the pass that found the field null.
                        flashOn = builder.build()
                        p_2.flashOn = flashOn
                    }
                    icon = flashOn
                }
                2 -> {
                    // Same lazy pattern as flashOn, but the cache lives on l_2.
                    var flashOff = l_2.flashOff
                    if (flashOff == null) {
                        val builder = V0.d_2("Filled.FlashOff", false)
                        val fill = L_2(Q0.q_2.Black)
                        // This path has two subpaths, each closed with close() before the next moveTo()
                        // starts.
                        val path = PathBuilder()
                        // First subpath: from (3.27,3) it runs to (2,4.27), then by (5,5) to
                        // (7,9.27), down to y 13, right 3 to (10,13), down 9 to (10,22), and by
                        // (3.58,-6.14) to (13.58,15.86). It then passes through (17.73,20) and
                        // (19,18.73) back to its start.
                        path.moveTo(3.27f, 3.0f)
                        path.lineTo(2.0f, 4.27f)
                        path.lineToRelative(5.0f, 5.0f)
                        path.verticalLineTo(13.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineToRelative(9.0f)
                        path.lineToRelative(3.58f, -6.14f)
                        path.lineTo(17.73f, 20.0f)
                        path.lineTo(19.0f, 18.73f)
                        path.lineTo(3.27f, 3.0f)
                        path.close()
                        // Second subpath: from (17,10) it goes left 4 to (13,10), by (4,-8) to
                        // (17,2), left to x 7, down 2.18 to (7,4.18), by (8.46,8.46) to
                        // (15.46,12.64), and then to (17,10).
                        path.moveTo(17.0f, 10.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.lineToRelative(4.0f, -8.0f)
                        path.horizontalLineTo(7.0f)
                        path.verticalLineToRelative(2.18f)
                        path.lineToRelative(8.46f, 8.46f)
                        path.lineTo(17.0f, 10.0f)
                        path.close()
                        // path.nodes holds both subpaths, so a single addPath call fills them with
                        // the same paint.
                        V0.d_2.addPath(builder, path.nodes, fill)
                        flashOff = builder.build()
                        l_2.flashOff = flashOff
                    }
                    icon = flashOff
                }
                else -> {
                    // Here d_2 resolves to the imported B3.d_2; the builder comes from the fully
                    // qualified V0.d_2, which is a different class.
                    var flashAuto = d_2.flashAuto
                    if (flashAuto == null) {
                        val builder = V0.d_2("Filled.FlashAuto", false)
                        val fill = L_2(Q0.q_2.Black)
                        // This path has three subpaths, each closed with close(), and all share one
                        // fill.
                        val path = PathBuilder()
                        // First subpath: from (3,2) it goes down 12 to (3,14), right 3 to (6,14),
                        // down 9 to (6,23), by (7,-12) to (13,11), to (9,11), by (4,-9) to (13,2),
                        // and back to (3,2).
                        path.moveTo(3.0f, 2.0f)
                        path.verticalLineToRelative(12.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineToRelative(9.0f)
                        path.lineToRelative(7.0f, -12.0f)
                        path.lineTo(9.0f, 11.0f)
                        path.lineToRelative(4.0f, -9.0f)
                        path.lineTo(3.0f, 2.0f)
                        path.close()
                        // Second subpath: from (19,2) it goes left 2 to (17,2), by (-3.2,9) to
                        // (13.8,11), right 1.9 to (15.7,11), by (0.7,-2) to (16.4,9), right 3.2 to
                        // (19.6,9), by (0.7,2) to (20.3,11), right 1.9 to (22.2,11), and then to
                        // (19,2).
                        path.moveTo(19.0f, 2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.lineToRelative(-3.2f, 9.0f)
                        path.horizontalLineToRelative(1.9f)
                        path.lineToRelative(0.7f, -2.0f)
                        path.horizontalLineToRelative(3.2f)
                        path.lineToRelative(0.7f, 2.0f)
                        path.horizontalLineToRelative(1.9f)
                        path.lineTo(19.0f, 2.0f)
                        path.close()
                        // Third subpath: from (16.85,7.65) to (18,4), then by (1.15,3.65) to
                        // (19.15,7.65), then left 2.3 back to (16.85,7.65).
                        path.moveTo(16.85f, 7.65f)
                        path.lineTo(18.0f, 4.0f)
                        path.lineToRelative(1.15f, 3.65f)
                        path.horizontalLineToRelative(-2.3f)
                        path.close()
                        V0.d_2.addPath(builder, path.nodes, fill)
                        flashAuto = builder.build()
                        d_2.flashAuto = flashAuto
                    }
                    icon = flashAuto
                }
            }
            // The description string and White are the same for all three modes, so only the
            // vector changes with flashMode.
            h0_2.Icon(
                icon,
                "闪光灯",
                null,
                Q0.q_2.White,
                composer,
                3120,
                0x00000004
            )
        } else (composer as q_2).skipToGroupEnd()
    }
}
