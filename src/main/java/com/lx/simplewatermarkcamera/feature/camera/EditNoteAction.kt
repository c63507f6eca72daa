/*
 * Opens the note editor by loading the saved config note into the draft and then showing the
 * dialog.
 */
package com.lx.simplewatermarkcamera.feature.camera

import kotlin.jvm.internal.Lambda
import x0.W_2

internal class EditNoteAction(
    val uiState: CameraUiState,
    val noteDraft: W_2,
    val showNoteDialog: W_2,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The draft is set first, so the dialog opens on the saved note rather than on an earlier
        // draft.
        setNoteDraft(noteDraft = noteDraft, value = uiState.config.note)
        setShowNoteDialog(showNoteDialog = showNoteDialog, show = true)
    }
}
