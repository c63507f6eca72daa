/*
 * Zero-argument callback that hides the note dialog by passing false to setShowNoteDialog for the
 * held state.
 */
package com.lx.simplewatermarkcamera.feature.camera

import kotlin.jvm.internal.Lambda
import x0.W_2

internal class DismissNoteDialog(
    val showNoteDialog: W_2,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        setShowNoteDialog(showNoteDialog = showNoteDialog, show = false)
    }
}
