package com.lx.simplewatermarkcamera.feature.camera

import Z2.c_2

internal class ClearCustomTimeAction(
    private val onSetCustomTime: c_2
) : () -> Unit {
    override fun invoke() {
        // Null is the same value ApplyCustomTimeAction forwards when the draft fails to parse.
        onSetCustomTime.invoke(null)
    }
}
