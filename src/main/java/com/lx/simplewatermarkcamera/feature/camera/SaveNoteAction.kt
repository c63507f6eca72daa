/*
 * Passes the note draft, trimmed of surrounding whitespace, to onUpdateNote, then hides the
 * dialog. A blank draft is passed on as an empty string.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.runtime.MutableState

internal class SaveNoteAction(
    private val onUpdateNote: (String) -> Unit,
    private val noteDraft: MutableState<String>,
    private val showNoteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onUpdateNote(noteDraft.value.trim())
        showNoteDialog.value = false
    }
}
