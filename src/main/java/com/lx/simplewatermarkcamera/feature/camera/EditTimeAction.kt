/*
 * Click handler that fills the time draft and opens the time dialog. It holds the CameraUiState
 * passed when it was built, so a custom time set afterwards is not seen until a new instance is
 * created. With no custom time, the draft shows the time of the click.
 */
package com.lx.simplewatermarkcamera.feature.camera

import java.time.Instant
import java.time.ZoneId
import kotlin.jvm.internal.Lambda
import x0.W_2

internal class EditTimeAction(
    val uiState: CameraUiState,
    val timeDraft: W_2,
    val showTimeDialog: W_2,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Prefills the draft with the custom time, or the current time when none is set
        val value =
            uiState.customTimeMillis?.let { customTimeMillis ->
                TIME_FORMATTER.format(Instant.ofEpochMilli(customTimeMillis).atZone(ZoneId.systemDefault()))
            } ?: TIME_FORMATTER.format(Instant.now().atZone(ZoneId.systemDefault()))
        setTimeDraft(
            timeDraft = timeDraft,
            value = value,
        )
        // The draft is written before the dialog is shown, so the dialog never opens on an older
        // value.
        setShowTimeDialog(showTimeDialog = showTimeDialog, show = true)
    }
}
