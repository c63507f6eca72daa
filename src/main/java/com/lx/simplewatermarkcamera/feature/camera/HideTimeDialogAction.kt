/*
 * Same body as CloseTimeDialogAction: it calls setShowTimeDialog(showTimeDialog, false) when
 * invoked.
 */
package com.lx.simplewatermarkcamera.feature.camera

import x0.W_2

internal class HideTimeDialogAction(
    private val showTimeDialog: W_2
) : () -> Unit {
    override fun invoke() {
        setShowTimeDialog(showTimeDialog, false)
    }
}
