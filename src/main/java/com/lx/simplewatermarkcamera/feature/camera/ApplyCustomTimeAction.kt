/*
 * Reads the draft with getTimeDraft, parses it with parseTimeOrNull, passes the Long? result to
 * onSetCustomTime, then calls setShowTimeDialog(showTimeDialog, false).
 */
package com.lx.simplewatermarkcamera.feature.camera

import x0.W_2

internal class ApplyCustomTimeAction(
    private val onSetCustomTime: (Long?) -> Unit,
    private val timeDraft: W_2,
    private val showTimeDialog: W_2
) : () -> Unit {
    override fun invoke() {
        val millis = parseTimeOrNull(getTimeDraft(timeDraft))
        onSetCustomTime.invoke(millis)
        setShowTimeDialog(showTimeDialog, false)
    }
}
