/*
 * Renders the note dialog's confirm button. Its click saves the trimmed draft through onUpdateNote
 * and then closes the dialog.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

@Composable
internal fun NoteDialogContent(
    onUpdateNote: (String) -> Unit,
    noteDraft: MutableState<String>,
    showNoteDialog: MutableState<Boolean>,
) {
    // The action is keyed only on onUpdateNote, so if later calls pass different MutableState
    // instances, it keeps the first ones.
    val onClick = remember(onUpdateNote) {
        SaveNoteAction(
            onUpdateNote,
            noteDraft,
            showNoteDialog,
        )
    }
    TextButton(onClick = onClick) {
        Text("确定")
    }
}
