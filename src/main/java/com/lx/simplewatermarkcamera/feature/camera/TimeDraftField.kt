/*
 * Shows a single-line time field bound to the shared draft string, with a help line below it. The
 * help line switches its text and color on the valid flag. Validity is decided by the caller and
 * passed in; each keystroke writes straight into the draft.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun TimeDraftField(
    valid: Boolean,
    timeDraft: MutableState<String>,
) {
    Column {
        val isError = !valid
        OutlinedTextField(
            value = timeDraft.value,
            onValueChange = remember { TimeDraftUpdate(timeDraft) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("拍摄时间") },
            isError = isError,
            singleLine = true,
        )
        // When valid, the hint says an empty field uses the current time. Otherwise it shows the
        // expected date-time format in the error color.
        Text(
            text = if (valid) {
                "留空则用当前时间。补拍时改成真实拍摄时刻，没有真伪校验，自己把握。"
            } else {
                "格式不对，应为 2026-10-30 19:20:00"
            },
            modifier = Modifier.padding(top = 6.dp),
            color = if (valid) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.error
            },
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
