/*
 * Long-press handler that ignores the press position. It drops the focus point and the lock,
 * copies the latest note into the note draft and opens the note dialog.
 */
package com.lx.simplewatermarkcamera.feature.camera

import P0.c_2
import x0.M0_2
import x0.W_2

class LongPressNoteAction(
    private val latestNote: M0_2,
    private val focusPoint: W_2,
    private val focusLocked: W_2,
    private val noteDraft: W_2,
    private val showNoteDialog: W_2,
) : (c_2) -> Unit {
    /**
     * Long press clears focus and lock, then opens the note dialog.
     */
    override fun invoke(offset: c_2) {
        focusPoint.value = null
        focusLocked.value = false
        // Throws if latestNote holds null or a non-String.
        noteDraft.value = latestNote.value as String
        showNoteDialog.value = true
    }
}
