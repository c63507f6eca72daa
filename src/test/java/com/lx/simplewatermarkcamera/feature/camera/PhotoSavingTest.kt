package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import com.lx.simplewatermarkcamera.MainActivity
import com.lx.simplewatermarkcamera.domain.LocationSnapshot
import com.lx.simplewatermarkcamera.standin.FakeCamera
import com.lx.simplewatermarkcamera.standin.Jpegs
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoSavingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun viewModel() = ViewModelProvider(rule.activity)[CameraViewModel::class.java]

    @Test
    fun gpsExifGoesIntoTheSavedPhotoWhenOn() {
        val vm = viewModel()
        vm.updateConfig { it.copy(writeGpsExif = true, saveOriginal = false) }
        FakeCamera.idleUntil(5_000) { vm.uiState.value.config.writeGpsExif }
        vm.setLocationForTest(LocationSnapshot(39.908692, 116.397477, altitudeMeters = 44.0))
        val file = vm.createTempCaptureFile().apply { writeBytes(Jpegs.make(640, 480)) }

        vm.processCapturedFile(file)
        FakeCamera.idleUntil(20_000) { vm.uiState.value.lastResult != null }

        val result = vm.uiState.value.lastResult ?: error("status: ${vm.uiState.value.status}")
        assertNull(result.originalUri)
        val saved = File(rule.activity.cacheDir, "read-back.jpg")
        rule.activity.contentResolver.openInputStream(result.watermarkedUri)!!.use { saved.writeBytes(it.readBytes()) }
        val exif = ExifInterface(saved.absolutePath)
        assertArrayEquals(doubleArrayOf(39.908692, 116.397477), exif.latLong, 1e-5)
        assertEquals(44.0, exif.getAltitude(0.0), 0.01)
        assertFalse(file.exists())
        vm.updateConfig { it.copy(writeGpsExif = false, saveOriginal = true) }
        FakeCamera.idleUntil(5_000) { !vm.uiState.value.config.writeGpsExif }
    }

    @Test
    fun anUnreadableFileEndsInAFailureStatus() {
        val vm = viewModel()
        vm.setCapturing(true)

        vm.processCapturedFile(File(rule.activity.cacheDir, "never-written.jpg"))
        FakeCamera.idleUntil(10_000) { !vm.uiState.value.isProcessing }

        val state = vm.uiState.value
        assertEquals("生成水印失败", state.status)
        assertNull(state.lastResult)
        assertFalse(state.isCapturing)
    }
}
