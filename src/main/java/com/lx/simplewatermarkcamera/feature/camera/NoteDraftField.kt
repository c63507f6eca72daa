/*
 * Composable body for a note text field, run with a composer and change flags. Unless it skips, it
 * reads the draft and remembers one change callback in a replace group. It then passes both, with
 * a full-width modifier and lambda_11, to u0_2.OutlinedTextField.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import u0.u0_2
import x0.W_2
import x0.m_2
import x0.n_2
import x0.q_2

/**
 * Puts the note draft in a full-width text field and writes every edit back to the same state.
 */
internal class NoteDraftField(
    val noteDraft: W_2,
) : Lambda<Unit>(2),
    Function2<n_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: n_2,
        changed: Int,
    ) {
        val composerImpl = composer as q_2
        // On a skipped run the draft is not read, so the field keeps what it last composed.
        if (changed and 11 == 2 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd()
            return
        }
        // The draft is read on every run rather than captured in the callback, so the field always
        // shows the latest value.
        val value = getNoteDraft(noteDraft = noteDraft)
        val modifier: Modifier = c_2.fillMaxWidth
        composerImpl.startReplaceGroup(-1173450331)
        // Reuses the remembered change callback across recompositions
        var onValueChange = composerImpl.rememberedValue()
        // A new change callback is created and stored only when rememberedValue() returns m_2.Empty itself, so one
        // instance serves all recompositions.
        if (onValueChange === m_2.Empty) {
            // NoteDraftChange gets the same noteDraft holder the value is read from; the
            // remembered instance keeps the holder of the first run.
            onValueChange = NoteDraftChange(noteDraft = noteDraft)
            composerImpl.updateRememberedValue(onValueChange)
        }
        composerImpl.end(false)
        // Every run passes the same callback instance, so the field's change callback does not
        // change between recompositions.
        u0_2.OutlinedTextField(
            value,
            onValueChange as (String) -> Unit,
            modifier,
            false,
            false,
            null,
            null,
            ComposableSingletonsCameraScreen.lambda_11,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            0,
            2,
            null,
            null,
            null,
            composerImpl,
            12583344,
            805306368,
            0,
            7864184,
        )
    }
}
