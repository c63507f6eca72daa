/*
 * Composes the clock icon for the photo-time button. The icon is built once and cached in
 * b3.a_2.schedule, and its tint depends on whether uiState.customTimeMillis is set.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.graphics.vector.PathBuilder
import Q0.F_2
import Q0.L_2
import V0.d_2
import androidx.compose.ui.graphics.vector.ImageVector
import V0.h_2
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
import java.util.ArrayList
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import u0.h0_2
import x0.n_2
import x0.q_2
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo

internal class TimeIconContent(
    val uiState: CameraUiState,
) : Lambda<Unit>(2), Function2<n_2, Int, Unit> {
    override fun invoke(
        composer: n_2,
        changed: Int,
    ) {
        // This uses the same skip test as the camera-switch content: the composer is consulted
        // only when the changed flags masked by 11 equal 2.
        if (changed and 11 == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Builds the icon once and caches it
        var scheduleIcon: ImageVector? = b3.a_2.schedule
        if (scheduleIcon == null) {
            val builder = d_2("Filled.Schedule", false)
            val black = Q0.q_2.Black
            val dialFill = L_2(black)
            val pathBuilder = PathBuilder()
            // The outer edge starts at (11.99, 2), curves to (2, 12), mirrors to (11.99, 22) and
            // curves to (22, 12). The reflective curve then returns it to the start.
            pathBuilder.moveTo(11.99f, 2.0f)
            pathBuilder.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            pathBuilder.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
            pathBuilder.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            // dialPath is the builder's own node list, so it holds the nodes added after this line.
            val dialPath = pathBuilder.nodes
            pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
            pathBuilder.close()
            // This is an inner circle of radius 8 around (12, 12), traced from (12,20) through
            // (4,12), (12,4) and (20,12).
            pathBuilder.moveTo(12.0f, 20.0f)
            pathBuilder.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            pathBuilder.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
            pathBuilder.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
            pathBuilder.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
            pathBuilder.close()
            d_2.addPath(builder, dialPath, dialFill)
            val handsFill = L_2(black)
            val handsPath = ArrayList<Any>(32)
            // The hands go from (12.5,7) to (11,7), down 6 to (11,13), out to (16.25,16.15), up to
            // (17,14.92) and back to (12.5,12.25), then close to (12.5,7).
            handsPath.add(MoveTo(12.5f, 7.0f))
            handsPath.add(HorizontalTo(11.0f))
            handsPath.add(RelativeVerticalTo(6.0f))
            handsPath.add(RelativeLineTo(5.25f, 3.15f))
            handsPath.add(RelativeLineTo(0.75f, -1.23f))
            handsPath.add(RelativeLineTo(-4.5f, -2.67f))
            handsPath.add(h_2.Close)
            d_2.addPath(builder, handsPath, handsFill)
            scheduleIcon = builder.build()
            b3.a_2.schedule = scheduleIcon
        }
        // The tint switches to the fixed F_2.Color value whenever a custom photo time is set and
        // stays white while customTimeMillis is null. The content description is the same in both
        // cases.
        h0_2.Icon(
            scheduleIcon,
            "设置照片时间",
            null,
            if (uiState.customTimeMillis != null) F_2.Color(4294952253L) else Q0.q_2.White,
            composer,
            48,
            4,
        )
    }
}
