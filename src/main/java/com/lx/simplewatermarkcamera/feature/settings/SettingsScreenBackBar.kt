package com.lx.simplewatermarkcamera.feature.settings

import u0.D0_2
import x0.n_2
import x0.q_2

/**
 * Composable body for the back bar. onBack is handed on unchanged as the first argument of D0_2.IconButton,
 * and this class never calls it itself.
 */
internal class SettingsScreenBackBar(private val onBack: () -> Unit) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // Skip composing when nothing changed and the composer allows skipping.
        if (((changed and 11) != 2) || !(composer as q_2).skipping()) {
            D0_2.IconButton(
                onBack,
                null,
                false,
                null,
                null,
                `ComposableSingletons$SettingsScreenKt`.lambda_2,
                composer,
                196608
            )
        } else (composer as q_2).skipToGroupEnd()
    }
}
