/*
 * Calls setShowTimeDialog with false on the held showTimeDialog value, and does nothing else.
 */
package com.lx.simplewatermarkcamera.feature.camera

import x0.W_2

internal class CloseTimeDialogAction(
    private val showTimeDialog: W_2
) : () -> Unit {
    override fun invoke() {
        setShowTimeDialog(showTimeDialog, false)
    }
}
