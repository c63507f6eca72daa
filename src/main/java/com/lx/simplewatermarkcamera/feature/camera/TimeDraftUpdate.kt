/*
 * Callback that copies each edited text value into the shared time draft state unchanged.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.runtime.MutableState

internal class TimeDraftUpdate(
    private val timeDraft: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        timeDraft.value = value
    }
}
