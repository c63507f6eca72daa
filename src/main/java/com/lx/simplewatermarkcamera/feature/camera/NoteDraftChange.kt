/*
 * One-argument callback that writes each edited text value into the note draft state through
 * setNoteDraft.
 */
package com.lx.simplewatermarkcamera.feature.camera

import kotlin.jvm.internal.Lambda
import x0.W_2

internal class NoteDraftChange(
    val noteDraft: W_2,
) : Lambda<Unit>(1),
    (String) -> Unit {
    override fun invoke(value: String) {
        setNoteDraft(noteDraft = noteDraft, value = value)
    }
}
