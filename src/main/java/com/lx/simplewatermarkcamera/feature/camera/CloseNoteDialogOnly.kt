/*
 * Hides the note dialog by clearing the shared flag, without saving or changing the note draft.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.runtime.MutableState

internal class CloseNoteDialogOnly(
    private val showNoteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showNoteDialog.value = false
    }
}
