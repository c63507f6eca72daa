/*
 * Adapts a tap at a given offset into an applyFocus call, forwarding the camera controller and
 * every shared focus and exposure state holder unchanged, with a fixed false flag.
 */
package com.lx.simplewatermarkcamera.feature.camera

import P0.c_2
import X.d_2
import x0.W_2

class TapFocusDelegate(
    private val cameraController: d_2,
    private val focusPoint: W_2,
    private val focusLocked: W_2,
    private val evDragAccum: W_2,
    private val previewView: W_2,
    private val evRange: W_2,
    private val evIndex: W_2,
    private val evStep: W_2,
) : (c_2) -> Unit {
    override fun invoke(offset: c_2) = applyFocus(
        cameraController,
        focusPoint,
        focusLocked,
        evDragAccum,
        previewView,
        evRange,
        evIndex,
        evStep,
        offset,
        false,
    )
}
