/*
 * Holds thirteen shared composable lambdas for the camera screen, each wrapped once by b_2 with
 * its own fixed integer first argument. Every lambda first runs the same skip check: if the
 * changed bits match and the composer reports skipping, it calls skipToGroupEnd() and emits
 * nothing. Otherwise each lambda emits exactly one element. lambda_1 and lambda_2 each draw one
 * icon, and the rest each draw one fixed Text. The two icon lambdas share state through c_2.edit
 * and c_2.settings, where each vector is built on first use and then reused on every later call.
 */
package com.lx.simplewatermarkcamera.feature.camera

import F0.b_2
import Q0.L_2
import V0.d_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import u0.Q1_2
import u0.h0_2
import x0.n_2
import y.c_2

/**
 * Composable lambdas of the camera screen, created once and shared.
 */
object ComposableSingletonsCameraScreen {
    /**
     * The skip check masks changed with 0x0b and compares the result to 0x02. For example, changed
     * = 0x02 gives 0x02, so the composer is asked whether it is skipping; changed = 0x03 gives
     * 0x03, so the icon is always drawn. Both parts must hold before the early return.
     */
    internal val lambda_1: (n_2, Int) -> Unit =
        b_2(-1000334170, block@{ composer: n_2, changed: Int ->
            if (changed and 0x0b == 0x02 && (composer as x0.q_2).skipping()) {
                // On the skip path, skipToGroupEnd() is the only call made on composer and nothing below runs.
                composer.skipToGroupEnd()
                return@block
            }
            // The edit icon is built on first use and cached.
            var editIcon: ImageVector? = c_2.edit
            // c_2.edit holds the built edit icon. The builder runs only while it is null, so later
            // calls reuse the same object. Keep this separate from c_2.settings, which caches the
            // settings icon.
            if (editIcon == null) {
                val iconBuilder = d_2("Filled.Edit", false)
                val fill = L_2(Q0.q_2.Black)
                val pathBuilder = PathBuilder()
                // The first subpath is a four-sided outline traced from the path calls: (3, 17.25)
                // to (3, 21), then (6.75, 21), (17.81, 9.94), (14.06, 6.19) after the relative
                // step, and back to (3, 17.25).
                pathBuilder.moveTo(3.0f, 17.25f)
                pathBuilder.verticalLineTo(21.0f)
                pathBuilder.horizontalLineToRelative(3.75f)
                pathBuilder.lineTo(17.81f, 9.94f)
                pathBuilder.lineToRelative(-3.75f, -3.75f)
                pathBuilder.lineTo(3.0f, 17.25f)
                pathBuilder.close()
                // Each subpath opened by moveTo(...) ends with close() before the next moveTo(...) starts; keep
                // that pairing when editing coordinates.
                pathBuilder.moveTo(20.71f, 7.04f)
                // Traced from (20.71, 7.04): the curve ends at (20.71, 5.63), then (18.37, 3.29),
                // the curve to (16.96, 3.29), then (15.13, 5.12), (18.88, 8.87) and (20.71, 7.04).
                // The relative steps sum back exactly to the start, so changing one step means
                // rebalancing another.
                pathBuilder.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                pathBuilder.lineToRelative(-2.34f, -2.34f)
                pathBuilder.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                pathBuilder.lineToRelative(-1.83f, 1.83f)
                pathBuilder.lineToRelative(3.75f, 3.75f)
                pathBuilder.lineToRelative(1.83f, -1.83f)
                pathBuilder.close()
                // pathBuilder.nodes is handed over only after both subpaths are finished.
                d_2.addPath(iconBuilder, pathBuilder.nodes, fill)
                editIcon = iconBuilder.build()
                // The cache is written only with the result of build(), so it is either null or a
                // finished icon.
                c_2.edit = editIcon
            }
            // editIcon is non-null here on both paths, either read from the cache or just built.
            // It is drawn tinted white, and its description text is the same string that lambda_10
            // shows.
            h0_2.Icon(editIcon, "编辑备注", null, Q0.q_2.White, composer, 3120, 4)
        }, false)

    /**
     * This has the same skip check and build-once structure as lambda_1, but it reads and writes
     * only c_2.settings. The two caches never share an object.
     */
    internal val lambda_2: (n_2, Int) -> Unit =
        b_2(-2130597336, block@{ composer: n_2, changed: Int ->
            if (changed and 0x0b == 0x02 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            // The settings icon is built on first use and cached.
            var settingsIcon: ImageVector? = c_2.settings
            // This uses the same build-once cache as the edit icon, but keyed on c_2.settings.
            if (settingsIcon == null) {
                val iconBuilder = d_2("Filled.Settings", false)
                val fill = L_2(Q0.q_2.Black)
                val pathBuilder = PathBuilder()
                // The outer outline mixes absolute calls (lineTo, curveTo) with relative ones.
                // Editing one point shifts every later relative segment, but only up to the next
                // absolute call, which re-anchors the pen.
                pathBuilder.moveTo(19.14f, 12.94f)
                pathBuilder.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
                pathBuilder.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
                pathBuilder.lineToRelative(2.03f, -1.58f)
                pathBuilder.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
                pathBuilder.lineToRelative(-1.92f, -3.32f)
                pathBuilder.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
                pathBuilder.lineToRelative(-2.39f, 0.96f)
                pathBuilder.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
                pathBuilder.lineTo(14.4f, 2.81f)
                pathBuilder.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
                pathBuilder.horizontalLineToRelative(-3.84f)
                pathBuilder.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
                pathBuilder.lineTo(9.25f, 5.35f)
                pathBuilder.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
                pathBuilder.lineTo(5.24f, 5.33f)
                pathBuilder.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
                pathBuilder.lineTo(2.74f, 8.87f)
                pathBuilder.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
                pathBuilder.lineToRelative(2.03f, 1.58f)
                pathBuilder.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
                // A reflective curve mirrors the previous control point about the current point.
                // From (4.8, 12.0), the prior control (4.8, 11.69) becomes (4.8, 12.31), and the
                // segment ends at (4.87, 12.94).
                pathBuilder.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f)
                pathBuilder.lineToRelative(-2.03f, 1.58f)
                pathBuilder.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
                pathBuilder.lineToRelative(1.92f, 3.32f)
                pathBuilder.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
                pathBuilder.lineToRelative(2.39f, -0.96f)
                pathBuilder.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
                pathBuilder.lineToRelative(0.36f, 2.54f)
                pathBuilder.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
                pathBuilder.horizontalLineToRelative(3.84f)
                pathBuilder.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
                pathBuilder.lineToRelative(0.36f, -2.54f)
                pathBuilder.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
                pathBuilder.lineToRelative(2.39f, 0.96f)
                pathBuilder.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
                pathBuilder.lineToRelative(1.92f, -3.32f)
                pathBuilder.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
                // The outline returns to its start point, (19.14, 12.94), with an explicit
                // absolute line before close().
                pathBuilder.lineTo(19.14f, 12.94f)
                pathBuilder.close()
                // The inner subpath traces a circle of radius 3.6 centred at (12, 12). Its curves
                // end at (8.4, 12), (12, 8.4), (15.6, 12) and finally (12, 15.6).
                pathBuilder.moveTo(12.0f, 15.6f)
                pathBuilder.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
                pathBuilder.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f)
                pathBuilder.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f)
                // The last segment's end point, (12.0, 15.6), is the start of this subpath, so
                // the outline returns to where it began.
                val nodes = pathBuilder.nodes
                pathBuilder.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f)
                pathBuilder.close()
                d_2.addPath(iconBuilder, nodes, fill)
                settingsIcon = iconBuilder.build()
                c_2.settings = settingsIcon
            }
            // The settings icon is drawn with the same white tint and the same trailing integer
            // arguments as the edit icon.
            h0_2.Icon(settingsIcon, "设置", null, Q0.q_2.White, composer, 3120, 4)
        }, false)

    /**
     * Lambdas that take a RowScope use a different mask: changed and 0x51 must equal 0x10. For
     * example, changed = 0x10 passes the mask, while 0x11 gives 0x11 and always renders. rowScope
     * is never read.
     */
    internal val lambda_3: (RowScope, n_2, Int) -> Unit =
        b_2(-235921829, block@{ rowScope: RowScope, composer: n_2, changed: Int ->
            if (changed and 0x51 == 0x10 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            // The argument list for Text is identical in every text lambda; only the first string
            // differs.
            Q1_2.Text("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)

    /**
     * The string here is written as Unicode escapes and passed to Text unchanged, with the same
     * arguments as the other text lambdas.
     */
    internal val lambda_4: (RowScope, n_2, Int) -> Unit =
        b_2(1726638197, block@{ rowScope: RowScope, composer: n_2, changed: Int ->
            if (changed and 0x51 == 0x10 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            Q1_2.Text("\u73b0\u5728", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)

    /**
     * lambda_5 has the same shape as lambda_3, and only its text differs.
     */
    internal val lambda_5: (RowScope, n_2, Int) -> Unit =
        b_2(-2137988898, block@{ rowScope: RowScope, composer: n_2, changed: Int ->
            if (changed and 0x51 == 0x10 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            Q1_2.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)

    /**
     * This lambda takes no RowScope, so it uses the 0x0b/0x02 skip check like the icon lambdas.
     */
    internal val lambda_6: (n_2, Int) -> Unit =
        b_2(-695165004, block@{ composer: n_2, changed: Int ->
            if (changed and 0x0b == 0x02 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            Q1_2.Text("设置照片时间", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)

    internal val lambda_7: (n_2, Int) -> Unit =
        b_2(-1995393469, block@{ composer: n_2, changed: Int ->
            if (changed and 0x0b == 0x02 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            // The pattern string is only displayed as text here; nothing in this lambda formats a
            // date with it.
            Q1_2.Text("yyyy-MM-dd HH:mm:ss", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }, false)

    /**
     * The body matches lambda_3 exactly, but this is a separate object with its own integer first
     * argument, so either can be changed without affecting the other.
     */
    internal val lambda_8: (RowScope, n_2, Int) -> Unit =
        b_2(-539779364, block@{ rowScope: RowScope, composer: n_2, changed: Int ->
            if (changed and 0x51 == 0x10 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            Q1_2.Text("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)

    /**
     * lambda_9 has the same shape as lambda_5, with its text written as escapes.
     */
    internal val lambda_9: (RowScope, n_2, Int) -> Unit =
        b_2(-76442342, block@{ rowScope: RowScope, composer: n_2, changed: Int ->
            if (changed and 0x51 == 0x10 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            Q1_2.Text("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)

    /**
     * This uses if/else instead of an early return; on both paths the result is the same as the
     * block-labelled lambdas.
     */
    internal val lambda_10: (n_2, Int) -> Unit =
        b_2(-999022539, { lambdaComposer: n_2, changed: Int ->
            if (changed and 0x0b == 0x02 && (lambdaComposer as x0.q_2).skipping()) {
                lambdaComposer.skipToGroupEnd()
            } else {
                Q1_2.Text("编辑备注", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    lambdaComposer, 6, 0, 131070)
            }
        }, false)

    /**
     * The text is a fixed literal that is passed straight to Text, with the same argument list.
     */
    internal val lambda_11: (n_2, Int) -> Unit =
        b_2(153384827, { lambdaComposer: n_2, changed: Int ->
            if (changed and 0x0b == 0x02 && (lambdaComposer as x0.q_2).skipping()) {
                lambdaComposer.skipToGroupEnd()
            } else {
                Q1_2.Text("例如：碧漫路光交与资三路交叉口", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, lambdaComposer, 6, 0, 131070)
            }
        }, false)

    /**
     * lambda_12 is another RowScope text lambda with the 0x51/0x10 skip check.
     */
    internal val lambda_12: (RowScope, n_2, Int) -> Unit =
        b_2(-1733173356, block@{ rowScope: RowScope, composer: n_2, changed: Int ->
            if (changed and 0x51 == 0x10 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            Q1_2.Text("开启定位", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)

    /**
     * lambda_13 is the last member, with the same RowScope skip check, and it renders one fixed
     * label.
     */
    internal val lambda_13: (RowScope, n_2, Int) -> Unit =
        b_2(-584442450, block@{ rowScope: RowScope, composer: n_2, changed: Int ->
            if (changed and 0x51 == 0x10 && (composer as x0.q_2).skipping()) {
                composer.skipToGroupEnd()
                return@block
            }
            Q1_2.Text("授予相机权限", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }, false)
}
