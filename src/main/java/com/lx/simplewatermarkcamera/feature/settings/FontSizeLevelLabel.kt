/*
 * Composable body that shows level.label through Q1_2.Text, or calls skipToGroupEnd when the skip
 * check below passes.
 */
package com.lx.simplewatermarkcamera.feature.settings

import com.lx.simplewatermarkcamera.domain.FontSizeLevel
import u0.Q1_2
import x0.n_2
import x0.q_2

internal class FontSizeLevelLabel(private val level: FontSizeLevel) : (n_2, Int) -> Unit {
    /**
     * Example: changed 6 gives 6 and 11 = 2, so skipping() decides; changed 4 gives 0, so Text
     * runs regardless.
     */
    override fun invoke(composer: n_2, changed: Int) {
        // Skip composing when nothing changed and the composer allows skipping.
        if (((changed and 11) != 2) || !(composer as q_2).skipping()) Q1_2.Text(
            level.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
        else (composer as q_2).skipToGroupEnd()
    }
}
