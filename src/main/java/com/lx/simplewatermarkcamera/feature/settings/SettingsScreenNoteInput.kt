/*
 * Handles each note edit by first storing the text in the local input state, then passing the
 * caller a transform that writes that same text into the config's note.
 */
package com.lx.simplewatermarkcamera.feature.settings

import androidx.compose.runtime.MutableState
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

internal class SettingsScreenNoteInput(
    private val onUpdateConfig: (((WatermarkConfig) -> WatermarkConfig) -> Unit),
    private val noteInput: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        noteInput.value = it
        onUpdateConfig(SettingsScreenNoteConfigUpdate(it))
    }
}
