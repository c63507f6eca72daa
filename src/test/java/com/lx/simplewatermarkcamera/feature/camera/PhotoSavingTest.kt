/*
 * Tests CameraViewModel.processCapturedFile, which turns a captured JPEG file into photos saved
 * through the content resolver. One test brings in a location through the app's own location path.
 * It then checks that, with writeGpsExif on, the saved photo carries that latitude, longitude and
 * altitude in EXIF. The other test passes a missing file and checks the failure state. Config
 * changes reach settings asynchronously, so each is awaited in uiState before the test relies on
 * it.
 */
package com.lx.simplewatermarkcamera.feature.camera

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import com.lx.simplewatermarkcamera.MainActivity
import com.lx.simplewatermarkcamera.standin.FakeCamera
import com.lx.simplewatermarkcamera.standin.Jpegs
import com.lx.simplewatermarkcamera.standin.StandInServer
import com.lx.simplewatermarkcamera.standin.StandInSettings
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.lx.simplewatermarkcamera.standin.NewProcess

@RunWith(RobolectricTestRunner::class)
class PhotoSavingTest {
    @get:Rule(order = -10)
    val newProcess = NewProcess()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun viewModel() = ViewModelProvider(rule.activity)[CameraViewModel::class.java]

    @Test
    fun gpsExifGoesIntoTheSavedPhotoWhenOn() {
        val vm = viewModel()
        // With saveOriginal off, only the watermarked photo is saved, so originalUri must be null.
        vm.updateConfig { it.copy(writeGpsExif = true, saveOriginal = false) }
        FakeCamera.idleUntil(5_000) { vm.uiState.value.config.writeGpsExif }
        // A GPS fix through the app's own location path, its services on the stand-in server.
        val server = StandInServer.start(0)
        StandInSettings.pointAppAt(rule.activity.application, server.baseUrl, null)
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        vm.startLocation()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(rule.activity.application.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.908692; longitude = 116.397477; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
        )
        // Waiting for altitude means the elevation lookup has finished and the state holds
        // everything the EXIF check needs.
        FakeCamera.idleUntil(10_000) { vm.uiState.value.location?.altitudeMeters != null }
        server.stop()
        // The view model's own temporary capture file, filled with a 640x480 JPEG.
        val file = vm.createTempCaptureFile().apply { writeBytes(Jpegs.make(640, 480)) }

        vm.processCapturedFile(file)
        FakeCamera.idleUntil(20_000) { vm.uiState.value.lastResult != null }

        val result = vm.uiState.value.lastResult ?: error("status: ${vm.uiState.value.status}")
        assertNull(result.originalUri)
        val saved = File(rule.activity.cacheDir, "read-back.jpg")
        // Copied to a file because ExifInterface is opened by path here.
        rule.activity.contentResolver.openInputStream(result.watermarkedUri)!!.use { saved.writeBytes(it.readBytes()) }
        val exif = ExifInterface(saved.absolutePath)
        assertArrayEquals(doubleArrayOf(39.908692, 116.397477), exif.latLong, 1e-5)
        assertEquals(44.0, exif.getAltitude(0.0), 0.5)
        // The temporary capture file is removed once the save succeeds.
        assertFalse(file.exists())
        // Puts both flags back the other way and waits until they are stored.
        vm.updateConfig { it.copy(writeGpsExif = false, saveOriginal = true) }
        FakeCamera.idleUntil(5_000) { !vm.uiState.value.config.writeGpsExif }
    }

    @Test
    fun anUnreadableFileEndsInAFailureStatus() {
        val vm = viewModel()
        // Set first so the failure path can be seen clearing it.
        vm.setCapturing(true)

        vm.processCapturedFile(File(rule.activity.cacheDir, "never-written.jpg"))
        FakeCamera.idleUntil(10_000) { !vm.uiState.value.isProcessing }

        val state = vm.uiState.value
        assertEquals("生成水印失败", state.status)
        assertNull(state.lastResult)
        assertFalse(state.isCapturing)
    }
}
