/*
 * Composable body for the note dialog's cancel button, invoked with a composer and change flags.
 * It skips when the flags allow and the composer is skipping. Otherwise it fetches or creates one
 * click callback inside a replace group and passes it with lambda_9 to D0_2.TextButton.
 */
package com.lx.simplewatermarkcamera.feature.camera

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import u0.D0_2
import x0.W_2
import x0.m_2
import x0.n_2
import x0.q_2

/**
 * Supplies D0_2.TextButton with a click callback that hides the note dialog.
 */
internal class NoteDialogCancelButton(
    val showNoteDialog: W_2,
) : Lambda<Unit>(2), Function2<n_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: n_2,
        changed: Int,
    ) {
        val composerImpl = composer as q_2
        // Passes when bit 1 is set and bits 0 and 3 are clear. For example, changed = 6 gives 6
        // and 11 = 2, while changed = 3 gives 3.
        if (changed and 11 == 2 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd()
            return
        }
        composerImpl.startReplaceGroup(-1173431475)
        // Reuses the remembered click callback across recompositions
        var onClick = composerImpl.rememberedValue()
        // This is an identity check, so a new callback is created and stored only when rememberedValue() returns
        // m_2.Empty itself.
        if (onClick === m_2.Empty) {
            // The callback keeps the showNoteDialog given at the first run of this group; later
            // runs reuse it even if this instance holds another state.
            onClick = DismissNoteDialog(showNoteDialog = showNoteDialog)
            composerImpl.updateRememberedValue(onClick)
        }
        // Closes the group opened by startReplaceGroup; the remembered-value lookup must stay
        // between the two calls.
        composerImpl.end(false)
        D0_2.TextButton(
            onClick as () -> Unit,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            ComposableSingletonsCameraScreen.lambda_9,
            composerImpl,
            805306374,
            510,
        )
    }
}
