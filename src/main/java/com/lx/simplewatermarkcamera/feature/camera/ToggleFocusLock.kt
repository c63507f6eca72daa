/*
 * Flips the shared focus-lock flag on each call, so two calls restore the original value.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.runtime.MutableState

internal class ToggleFocusLock(
    private val focusLocked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusLocked.value = !focusLocked.value
    }
}
