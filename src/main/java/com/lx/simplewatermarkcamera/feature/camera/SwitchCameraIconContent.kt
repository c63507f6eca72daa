/*
 * Composes the camera-switch icon in white, with a content description chosen by
 * uiState.isFrontCamera. The vector is built from a body outline, an inner circle and two curved
 * arrows the first time it is needed, then kept in c_2.cameraswitch for later calls.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.graphics.vector.PathBuilder
import Q0.L_2
import V0.d_2
import androidx.compose.ui.graphics.vector.ImageVector
import V0.h_2
import androidx.compose.ui.graphics.vector.PathNode.CurveTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo
import Y0.c_2
import java.util.ArrayList
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import u0.h0_2
import x0.n_2
import x0.q_2
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo

internal class SwitchCameraIconContent(
    val uiState: CameraUiState,
) : Lambda<Unit>(2), Function2<n_2, Int, Unit> {
    override fun invoke(
        composer: n_2,
        changed: Int,
    ) {
        // The composer is cast and asked about skipping only when the changed flags masked by 11
        // equal 2. Any other value always composes the icon.
        if (changed and 11 == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Builds the icon once and caches it
        var switchIcon: ImageVector? = c_2.cameraswitch
        if (switchIcon == null) {
            val builder = d_2("Filled.Cameraswitch", false)
            val black = Q0.q_2.Black
            val bodyFill = L_2(black)
            val pathBuilder = PathBuilder()
            // The body starts at (16,7) and goes to (15,7), (14,6), (10,6), (9,7) and (8,7). It
            // rounds to (6,9), runs to (6,15), rounds to (8,17), crosses to (16,17), rounds to
            // (18,15), goes to (18,9) and rounds back to (16,7).
            pathBuilder.moveTo(16.0f, 7.0f)
            pathBuilder.horizontalLineToRelative(-1.0f)
            pathBuilder.lineToRelative(-1.0f, -1.0f)
            pathBuilder.horizontalLineToRelative(-4.0f)
            pathBuilder.lineTo(9.0f, 7.0f)
            pathBuilder.horizontalLineTo(8.0f)
            pathBuilder.curveTo(6.9f, 7.0f, 6.0f, 7.9f, 6.0f, 9.0f)
            pathBuilder.verticalLineToRelative(6.0f)
            pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            pathBuilder.horizontalLineToRelative(8.0f)
            pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            pathBuilder.verticalLineTo(9.0f)
            pathBuilder.curveTo(18.0f, 7.9f, 17.1f, 7.0f, 16.0f, 7.0f)
            pathBuilder.close()
            // This is a radius-2 circle around (12, 12), traced from (12,14) through (10,12),
            // (12,10) and (14,12).
            pathBuilder.moveTo(12.0f, 14.0f)
            pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
            pathBuilder.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
            pathBuilder.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
            pathBuilder.curveTo(14.0f, 13.1f, 13.1f, 14.0f, 12.0f, 14.0f)
            pathBuilder.close()
            d_2.addPath(builder, pathBuilder.nodes, bodyFill)
            val firstArrowFill = L_2(black)
            val firstArrowPath = ArrayList<Any>(32)
            // In the first arrow, the relative line reaches (13.05, 4.99) and VerticalTo moves to
            // (13.05, 2.04). The relative curve then ends at (22, 10.99), and the zero-control
            // RelativeCurveTo is a straight 2-unit step to (24, 10.99) before the curve back to
            // (8.57, 0.51).
            firstArrowPath.add(MoveTo(8.57f, 0.51f))
            firstArrowPath.add(RelativeLineTo(4.48f, 4.48f))
            firstArrowPath.add(VerticalTo(2.04f))
            firstArrowPath.add(RelativeCurveTo(4.72f, 0.47f, 8.48f, 4.23f, 8.95f, 8.95f))
            firstArrowPath.add(RelativeCurveTo(0.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f))
            firstArrowPath.add(CurveTo(23.34f, 3.02f, 15.49f, -1.59f, 8.57f, 0.51f))
            val closePath = h_2.Close
            firstArrowPath.add(closePath)
            d_2.addPath(builder, firstArrowPath, firstArrowFill)
            val secondArrowFill = L_2(black)
            val secondArrowPath = ArrayList<Any>(32)
            // The second arrow is the first rotated 180 degrees about (12, 12): each point (x, y)
            // becomes (24 - x, 24 - y). For example, (8.57, 0.51) maps to (15.43, 23.49), and
            // (13.05, 4.99) maps to (10.95, 19.01).
            secondArrowPath.add(MoveTo(10.95f, 21.96f))
            secondArrowPath.add(CurveTo(6.23f, 21.49f, 2.47f, 17.73f, 2.0f, 13.01f))
            secondArrowPath.add(RelativeCurveTo(0.0f, 0.0f, -2.0f, 0.0f, -2.0f, 0.0f))
            secondArrowPath.add(RelativeCurveTo(0.66f, 7.97f, 8.51f, 12.58f, 15.43f, 10.48f))
            secondArrowPath.add(RelativeLineTo(-4.48f, -4.48f))
            secondArrowPath.add(VerticalTo(21.96f))
            secondArrowPath.add(closePath)
            d_2.addPath(builder, secondArrowPath, secondArrowFill)
            switchIcon = builder.build()
            c_2.cameraswitch = switchIcon
        }
        val white = Q0.q_2.White
        // The description names the camera a tap switches to: the rear camera when the front one
        // is active, otherwise the front one.
        h0_2.Icon(
            switchIcon,
            if (uiState.isFrontCamera) "切到后置" else "切到前置",
            null,
            white,
            composer,
            3072,
            4,
        )
    }
}
