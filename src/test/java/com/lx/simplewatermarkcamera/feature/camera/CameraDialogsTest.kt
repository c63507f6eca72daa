/*
 * Drives the note and custom-time dialogs on MainActivity's camera screen. It checks the result in
 * CameraViewModel's state and, for the note, in stored settings. NewProcess is ordered -10, so it
 * wraps the activity rule and takes effect before MainActivity starts. Each dialog is opened by
 * its content description, filled through its one text field and confirmed with its button.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.lx.simplewatermarkcamera.MainActivity
import com.lx.simplewatermarkcamera.data.SettingsRepository
import com.lx.simplewatermarkcamera.standin.FakeCamera
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.lx.simplewatermarkcamera.standin.NewProcess

// A dialog holding a text field never gets idle under Robolectric on windows wider than 320dp
// (robolectric/robolectric#8460), so this class runs at that width.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class CameraDialogsTest {
    @get:Rule(order = -10)
    val newProcess = NewProcess()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * ViewModelProvider on the activity returns the activity-scoped instance, the one created on
     * first request.
     */
    private fun viewModel() = ViewModelProvider(rule.activity)[CameraViewModel::class.java]

    /**
     * onNode requires exactly one editable node, and replacement discards whatever the field
     * already held.
     */
    private fun typeIntoDialog(text: String) = rule.onNode(hasSetTextAction()).performTextReplacement(text)

    @Test
    fun customTimeDialogSetsClearsAndRefusesBadText() {
        val vm = viewModel()
        rule.onNodeWithContentDescription("自定义时间").performClick()
        typeIntoDialog("2024-05-01 08:30:00")
        rule.onNodeWithText("确定").performClick()
        // The dialog text is interpreted in the system zone, so the expected millis use that zone
        // too.
        val expected = LocalDateTime.of(2024, 5, 1, 8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(expected, vm.uiState.value.customTimeMillis)
        rule.onNodeWithText("时间 2024-05-01 08:30:00 · 点此恢复").assertExists()

        rule.onNodeWithContentDescription("自定义时间").performClick()
        // Text that does not parse leaves confirm disabled instead of closing the dialog.
        typeIntoDialog("2024-13-01 08:30")
        rule.onNodeWithText("确定").assertIsNotEnabled()
        // An empty entry is accepted and clears the custom time.
        typeIntoDialog("")
        rule.onNodeWithText("确定").performClick()
        assertNull(vm.uiState.value.customTimeMillis)
    }

    @Test
    fun theNoteDialogReachesTheStoredConfig() {
        val vm = viewModel()
        rule.onNodeWithContentDescription("备注").performClick()
        typeIntoDialog("三号楼")
        rule.onNodeWithText("确定").performClick()

        // The note reaches the state only after passing through the settings store, so the test
        // waits for it.
        FakeCamera.idleUntil(5_000) { vm.uiState.value.config.note == "三号楼" }
        assertEquals("三号楼", vm.uiState.value.config.note)
        // A new SettingsRepository reads it back, showing the note was stored and not only held in
        // memory.
        assertEquals("三号楼", runBlocking { SettingsRepository(rule.activity).configFlow.first().note })
    }
}
