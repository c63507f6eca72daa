/*
 * Callable that hides the note dialog by setting the shared visibility flag to false.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.runtime.MutableState

internal class CloseNoteDialog(
    private val showNoteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showNoteDialog.value = false
    }
}
