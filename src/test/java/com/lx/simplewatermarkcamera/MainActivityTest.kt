package com.lx.simplewatermarkcamera

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.lx.simplewatermarkcamera.standin.NewProcess

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = -10)
    val newProcess = NewProcess()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheCameraScreenAskingForThePermission() {
        rule.onNodeWithText("需要相机权限才能拍照").assertIsDisplayed()
        rule.onNodeWithText("授予权限").assertIsDisplayed()
    }
}
