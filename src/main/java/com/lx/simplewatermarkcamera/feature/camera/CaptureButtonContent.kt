/*
 * Fills the shutter button according to uiState.isCapturing, emitting one of two replaceable
 * composer groups per call. The camera icon is built from path nodes the first time the idle
 * branch runs and is stored in k_2.cameraAlt, so later calls reuse it instead of rebuilding it.
 */
package com.lx.simplewatermarkcamera.feature.camera

import E.k_2
import Q0.L_2
import V0.d_2
import V0.moveToLensEdge
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import java.util.ArrayList
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import u0.B0_2
import u0.Q1_2
import u0.h0_2
import x0.n_2
import x0.q_2

/**
 * Shutter content: B0_2.CircularProgressIndicator at size 18 while capturing, otherwise the camera icon with a label.
 */
internal class CaptureButtonContent(
    val uiState: CameraUiState,
) : Lambda<Unit>(3),
    Function3<RowScope, n_2, Int, Unit> {
    override fun invoke(
        buttonScope: RowScope,
        composer: n_2,
        changed: Int,
    ) {
        val composerImpl = composer as q_2
        // When the changed flags masked by 81 equal 16 and the composer reports that it may skip,
        // the whole body is skipped and this group keeps its previous content.
        if (changed and 81 == 16 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd()
            return
        }
        val capturing = uiState.isCapturing
        val modifier = Modifier
        if (capturing) {
            // Each branch uses its own key with startReplaceGroup and closes with end(false). Keep the keys distinct
            // and every startReplaceGroup paired with one end(false).
            composerImpl.startReplaceGroup(494456434)
            B0_2.CircularProgressIndicator(c_2.size(modifier, 18f), 0L, 2f, 0L, 0, composerImpl, 390, 26)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(494589114)
            // Builds the icon once and caches it
            var cameraIcon: ImageVector? = k_2.cameraAlt
            if (cameraIcon == null) {
                val builder = d_2("Filled.CameraAlt", false)
                val black = Q0.q_2.Black
                val lensFill = L_2(black)
                // The lens subpath starts at the centre point (12, 12). Its remaining nodes come
                // from moveToLensEdge and two halfLensArc calls whose arguments differ only in
                // sign, 6.4 and -6.4.
                val lensPath = ArrayList<Any>(32)
                lensPath.add(MoveTo(12.0f, 12.0f))
                lensPath.add(moveToLensEdge())
                lensPath.add(V0.halfLensArc(6.4f))
                lensPath.add(V0.halfLensArc(-6.4f))
                d_2.addPath(builder, lensPath, lensFill)
                val bodyFill = L_2(black)
                val pathBuilder = PathBuilder()
                // The outer outline starts at (9,2) and steps to (7.17,4) and (4,4). It rounds a
                // 2-unit corner to (2,6), runs to (2,18), rounds to (4,20), crosses 16 units to
                // (20,20) and rounds to (22,18). It then rises to (22,6), rounds to (20,4), moves
                // back 3.17 to (16.83,4) and climbs to (15,2) before closing at (9,2).
                pathBuilder.moveTo(9.0f, 2.0f)
                pathBuilder.lineTo(7.17f, 4.0f)
                pathBuilder.lineTo(4.0f, 4.0f)
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.verticalLineToRelative(12.0f)
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                pathBuilder.horizontalLineToRelative(16.0f)
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.lineTo(22.0f, 6.0f)
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.horizontalLineToRelative(-3.17f)
                pathBuilder.lineTo(15.0f, 2.0f)
                pathBuilder.lineTo(9.0f, 2.0f)
                pathBuilder.close()
                // This is a second closed loop inside the outline: a radius-5 circle around (12,
                // 12) traced from (12,17) through (7,12), (12,7) and (17,12).
                pathBuilder.moveTo(12.0f, 17.0f)
                pathBuilder.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                pathBuilder.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                pathBuilder.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                pathBuilder.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                pathBuilder.close()
                d_2.addPath(builder, pathBuilder.nodes, bodyFill)
                // Writing the built icon back to the field means this branch runs only while the
                // field is still null.
                cameraIcon = builder.build()
                k_2.cameraAlt = cameraIcon
            }
            // The icon gets a null content description, because the text label drawn right after
            // it names the action.
            h0_2.Icon(cameraIcon, null, null, 0L, composerImpl, 48, 12)
            Q1_2.Text(
                "拍照",
                a_2.padding(modifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                54,
                0,
                131068,
            )
            composerImpl.end(false)
        }
    }
}
