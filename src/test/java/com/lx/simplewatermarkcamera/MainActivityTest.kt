package com.lx.simplewatermarkcamera

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun asksForTheCameraThenForLocation() {
        val activity = shadowOf(rule.activity)
        val camera = activity.lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), camera.requestedPermissions)
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        rule.runOnUiThread {
            rule.activity.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        }
        rule.onNodeWithText("需要相机权限才能拍照").assertDoesNotExist()

        val location = activity.lastRequestedPermission
        assertEquals(
            setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            location.requestedPermissions.toSet()
        )
        rule.runOnUiThread {
            rule.activity.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        }
        // Without location the photo still can be taken, and the watermark's location rows can be asked for again.
        rule.onNodeWithText("开启定位").assertIsDisplayed()
        rule.onNodeWithText("拍照").assertIsDisplayed()
    }

    @Test
    fun theNumbersTheCodeHoldsNameItsResources() {
        val res = rule.activity.resources
        assertEquals(rule.activity, rule.activity.window.decorView.findViewTreeViewModelStoreOwner())
        assertEquals(res.getString(R.string.app_name), res.getString(ResourceIds.string.app_name))
        assertEquals("Theme.SimpleWatermarkCamera", res.getResourceEntryName(ResourceIds.style.Theme_SimpleWatermarkCamera))
        assertEquals(R.mipmap.ic_launcher_round, ResourceIds.mipmap.ic_launcher_round)
        assertEquals(R.drawable.ic_launcher_foreground, ResourceIds.drawable.ic_launcher_foreground)
        assertEquals(R.color.ic_launcher_background, ResourceIds.color.ic_launcher_background)
    }
}
