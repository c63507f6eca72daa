/*
 * Listens for taps and long presses on the preview's pointer input. A tap goes through
 * TapFocusDelegate to applyFocus, while a long press goes to LongPressNoteAction with the note
 * draft and dialog state. Both handlers receive the same focusPoint and focusLocked holders, so
 * each gesture sees the focus state the other one left.
 */
package com.lx.simplewatermarkcamera.feature.camera

import X.d_2
import androidx.compose.ui.input.pointer.PointerInputScope
import g0.d1
import x0.M0_2
import x0.W_2

class TapFocusGesture(
    private val latestNote: M0_2,
    private val focusPoint: W_2,
    private val focusLocked: W_2,
    private val noteDraft: W_2,
    private val showNoteDialog: W_2,
    private val cameraController: d_2,
    private val evDragAccum: W_2,
    private val previewView: W_2,
    private val evRange: W_2,
    private val evIndex: W_2,
    private val evStep: W_2,
) {
    suspend fun collect(scope: PointerInputScope) {
        d1.detectTapGestures(
            scope,
            onLongPress = LongPressNoteAction(latestNote, focusPoint, focusLocked, noteDraft, showNoteDialog),
            onTap = TapFocusDelegate(
                cameraController,
                focusPoint,
                focusLocked,
                evDragAccum,
                previewView,
                evRange,
                evIndex,
                evStep,
            ),
        )
    }
}
