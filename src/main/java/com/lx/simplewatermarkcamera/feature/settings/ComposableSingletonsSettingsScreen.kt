/*
 * Holds three fixed composable lambdas for the settings screen: a title text, a back-arrow icon
 * and an example text. Each lambda takes a composer and a changed mask. It draws its content
 * unless the mask gate and skipping() both say to skip, and in that case it calls skipToGroupEnd()
 * instead. The arrow icon is built from path commands on first use and read back from the
 * arrowBack cache afterwards. The getters hand out whatever each field currently holds.
 */
package com.lx.simplewatermarkcamera.feature.settings

import F0.b_2
import Q0.L_2
import V0.d_2
import Z2.e_2
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import b3.a_2
import u0.Q1_2
import u0.h0_2
import x0.n_2
import x0.q_2

/** 存放 SettingsScreen 内部 lambda 对应的静态单例。 */
object `ComposableSingletons$SettingsScreenKt` {
    /**
     * The field is a var, so assigning a new value changes what getLambda_1 returns. Its first
     * value is built once, when the object is initialised.
     */
    @JvmField
    var lambda_1: e_2 = b_2(
        -524637715,
        { composer: n_2, changed: Int ->
            if ((changed and 0x0b) != 0x02 || !(composer as q_2).skipping()) {
                // Q1_2.Text runs unless the low bits of changed equal 0x02 and skipping() returns true. In
                // that case skipToGroupEnd() is called instead and no text is emitted.
                Q1_2.Text(
                    "水印设置",
                    null,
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
                    composer,
                    6,
                    0,
                    131070
                )
            } else {
                (composer as q_2).skipToGroupEnd()
            }
            Unit
        },
        false
    )

    @JvmField
    var lambda_2: e_2 = b_2(
        403376750,
        { composer: n_2, changed: Int ->
            if ((changed and 0x0b) != 0x02 || !(composer as q_2).skipping()) {
                // 首次使用时构建返回箭头图标并缓存
                val icon: ImageVector = a_2.arrowBack ?: run {
                    // The also block is attached to run, so arrowBack is written only when it was null.
                    // Later compositions reuse the stored icon without rebuilding the path.
                    val builder = d_2("AutoMirrored.Filled.ArrowBack", true)
                    val solid: L_2 = L_2(Q0.q_2.Black)
                    val pathBuilder = PathBuilder()
                    with(pathBuilder) {
                        // Traced: start at (20,11), run left to x 7.83, go up-right to
                        // (13.42,5.41), then to (12,4), down-left to the tip at (4,12), down-right
                        // to (12,20), then to (13.41,18.59), back to (7.83,13), right to x 20, and
                        // up 2 to close at (20,11). The result is a left-pointing arrow with a
                        // shaft 2 units thick.
                        moveTo(20.0f, 11.0f)
                        horizontalLineTo(7.83f)
                        lineToRelative(5.59f, -5.59f)
                        lineTo(12.0f, 4.0f)
                        lineToRelative(-8.0f, 8.0f)
                        lineToRelative(8.0f, 8.0f)
                        lineToRelative(1.41f, -1.41f)
                        lineTo(7.83f, 13.0f)
                        horizontalLineTo(20.0f)
                        verticalLineToRelative(-2.0f)
                        close()
                    }
                    d_2.addPath(builder, pathBuilder.nodes, solid)
                    // build() comes last so its result becomes the value of the run block, and
                    // that value is what the also block stores.
                    builder.build()
                }.also { a_2.arrowBack = it }
                // The icon comes from the arrowBack cache on every pass after the first.
                h0_2.Icon(
                    icon,
                    "返回",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            } else {
                (composer as q_2).skipToGroupEnd()
            }
            Unit
        },
        false
    )

    @JvmField
    var lambda_3: e_2 = b_2(
        -188045258,
        { composer: n_2, changed: Int ->
            if ((changed and 0x0b) != 0x02 || !(composer as q_2).skipping()) {
                // This uses the same skip gate as lambda_1, and the call differs from lambda_1
                // only in the fixed example string it shows.
                Q1_2.Text(
                    "例如：碧漫路光交与资三路交叉口",
                    null,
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
                    composer,
                    6,
                    0,
                    131070
                )
            } else {
                (composer as q_2).skipToGroupEnd()
            }
            Unit
        },
        false
    )

    /**
     * Each getter returns its field as currently assigned, without rebuilding the lambda.
     */
    internal fun getLambda_1(): e_2 = lambda_1

    internal fun getLambda_2(): e_2 = lambda_2

    internal fun getLambda_3(): e_2 = lambda_3
}
