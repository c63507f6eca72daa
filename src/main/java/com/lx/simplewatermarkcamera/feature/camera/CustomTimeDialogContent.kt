/*
 * Composes one TextButton whose click handler is an ApplyCustomTimeAction kept in the composer's
 * remembered slot, and whose label is a single Text call. The action is rebuilt only when
 * changed(onSetCustomTime) reports a new callback. timeDraft and showTimeDialog are captured when
 * the action is created and are not checked, so a new instance of either one alone keeps the
 * earlier action. The valid flag is passed straight to TextButton on every run that is not
 * skipped.
 */
package com.lx.simplewatermarkcamera.feature.camera

import u0.D0_2

import x0.W_2
import x0.n_2
import x0.q_2

internal class CustomTimeDialogContent(
    private val onSetCustomTime: (Long?) -> Unit,
    private val valid: Boolean,
    private val timeDraft: W_2,
    private val showTimeDialog: W_2
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // The body runs unless the masked change bits equal 2 and skipping() also returns true.
        if ((changed and 0x0000000b) != (0x00000002) || !(composer as q_2).skipping()) {
            val currentComposer = composer as q_2
            // This group must stay paired with end(false) below, so the remembered slot lines up
            // across recompositions.
            currentComposer.startReplaceGroup(-1173485899)
            // This result alone decides below whether the remembered action is replaced.
            val callbackChanged = currentComposer.changed(onSetCustomTime)
            var confirmAction = currentComposer.rememberedValue()
            // Recreate the confirm action when the callback changed or nothing is remembered yet.
            if (callbackChanged || confirmAction === x0.m_2.Empty) {
                confirmAction = ApplyCustomTimeAction(onSetCustomTime, timeDraft, showTimeDialog)
                currentComposer.updateRememberedValue(confirmAction)
            }
            // The slot in this group is only written with an ApplyCustomTimeAction, which
            // implements () -> Unit, so this cast holds.
            val onConfirm = confirmAction as () -> Unit
            currentComposer.end(false)
            // onConfirm is the first argument and valid the third. The label lambda checks its own
            // change bits and skips like the outer body, but masks them with 3 instead of 0x0b.
            D0_2.TextButton(
                onConfirm,
                null,
                valid,
                null,
                null,
                null,
                null,
                null,
                null,
                { _, textComposer: n_2, textChanged: Int ->
                    if ((textChanged and 0x00000003) != (0x00000002) || !(textComposer as q_2).skipping()) {
                        D0_2.Text(
                            "确认",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0x7fffffff,
                            1,
                            null,
                            null,
                            textComposer,
                            12582912,
                            131070
                        )
                    } else {
                        (textComposer as q_2).skipToGroupEnd()
                    }
                },
                composer,
                805306368,
                506
            )
        } else {
            (composer as q_2).skipToGroupEnd()
        }
    }
}
