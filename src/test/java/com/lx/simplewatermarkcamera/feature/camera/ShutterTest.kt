/*
 * Runs the real CameraX stack against StandInCamera, with capture sessions, surface images and
 * surface views replaced by the shadows in @Config. The camera screen's controls are driven
 * through Compose. Rules run in order: NewProcess, then the camera resource, then the activity.
 * The camera resource grants CAMERA, registers back and front cameras and shuts down any running
 * CameraX, so MainActivity binds to those cameras. StandInCamera.log records what the camera was
 * asked to do, such as repeating, af-start and af-cancel. FakeCamera.idleUntil waits up to the
 * given milliseconds for a condition and reports whether it held.
 */
package com.lx.simplewatermarkcamera.feature.camera

import android.Manifest
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.TorchState
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lx.simplewatermarkcamera.MainActivity
import com.lx.simplewatermarkcamera.standin.FakeCamera
import com.lx.simplewatermarkcamera.standin.Jpegs
import com.lx.simplewatermarkcamera.standin.StandInCamera
import com.lx.simplewatermarkcamera.standin.StandInCaptureSession
import com.lx.simplewatermarkcamera.standin.StandInSurfaceImage
import com.lx.simplewatermarkcamera.standin.StandInSurfaceView
import java.time.Duration
import java.util.function.BiFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lx.simplewatermarkcamera.standin.NewProcess

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInCaptureSession::class, StandInSurfaceImage::class, StandInSurfaceView::class])
class ShutterTest {
    /** Camera permission and the stand-in back camera, both before the activity starts. */
    @get:Rule(order = -10)
    val newProcess = NewProcess()

    @get:Rule(order = 0)
    val camera = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            StandInCamera.reset()
            // Every still capture is answered with a JPEG of the requested width and height.
            StandInCamera.jpegForSize = BiFunction { w, h -> Jpegs.make(w, h) }
            FakeCamera.addBackAndFront(app)
            // CameraX is process-wide: an earlier test's activity may have started it without this camera.
            val provider = ProcessCameraProvider.getInstance(app)
            // getInstance completes asynchronously; waiting for isDone keeps the get() below from
            // blocking.
            FakeCamera.idleUntil(10_000) { provider.isDone }
            val shutdown = provider.get().shutdownAsync()
            // With CameraX shut down here, the activity's next getInstance starts it over and
            // finds the cameras just added.
            FakeCamera.idleUntil(10_000) { shutdown.isDone }
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun shutDownCameraX() {
        // get() blocks until shutdown completes, so the next test starts with CameraX stopped.
        ProcessCameraProvider.getInstance(rule.activity).get().shutdownAsync().get()
        StandInCamera.reset()
    }

    private fun read(uri: Uri): ByteArray = rule.activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    @Test
    fun theShutterSavesAWatermarkedPhotoAndTheOriginalToTheAlbum() {
        val vm = ViewModelProvider(rule.activity)[CameraViewModel::class.java]
        // A repeating request in the log means the preview session is running, so a capture can be
        // taken.
        assertTrue("capture session", FakeCamera.idleUntil(20_000) { StandInCamera.log.contains("repeating") })

        rule.onNodeWithText("拍照").performClick()
        var status = ""
        // Keeps the last non-blank status seen, since the state's status may already be blank by
        // the time lastResult is set.
        FakeCamera.idleUntil(20_000) {
            status = vm.uiState.value.status.ifBlank { status }
            vm.uiState.value.lastResult != null
        }

        val state = vm.uiState.value
        val result = state.lastResult ?: error("no photo saved, status: $status")
        assertEquals("已保存到相册", status)
        assertFalse(state.isCapturing || state.isProcessing)
        // No capture_ temporary file is left in the cache.
        assertTrue(rule.activity.cacheDir.listFiles()!!.none { it.name.startsWith("capture_") })
        val stamped = read(result.watermarkedUri)
        val original = read(result.originalUri!!)
        val bitmap = BitmapFactory.decodeByteArray(stamped, 0, stamped.size)
        // The watermarked photo keeps the 640x480 size the camera produced.
        assertEquals(640 to 480, bitmap.width to bitmap.height)
        // Stamping changed the bytes, and the original is still a decodable image.
        assertFalse(stamped.contentEquals(original))
        assertNotNull(BitmapFactory.decodeByteArray(original, 0, original.size))
        // The button for the photo just taken is now on screen.
        rule.onNodeWithContentDescription("查看刚拍的照片").assertExists()
    }

    @Test
    fun flashZoomFocusAndLensSwitchReachTheCamera() {
        assertTrue("capture session", FakeCamera.idleUntil(20_000) { StandInCamera.log.contains("repeating") })
        val cameras = ProcessCameraProvider.getInstance(rule.activity).get().availableCameraInfos
        // single() also checks that exactly one back camera is registered.
        val camera = cameras.single { it.lensFacing == CameraSelector.LENS_FACING_BACK }
        // Gives the lens CameraX currently has open, or null when none or more than one is open.
        fun openLens() = cameras.singleOrNull { it.cameraState.value?.type == CameraState.Type.OPEN }?.lensFacing

        // auto -> off -> on: with flash on, the torch lights the preview
        rule.onNodeWithContentDescription("闪光灯").performClick()
        rule.onNodeWithContentDescription("闪光灯").performClick()
        // Compose's test clock is advanced by hand, so effects delayed after the clicks run now.
        rule.mainClock.advanceTimeBy(500)
        // Read from the camera's own TorchState, so the UI alone cannot satisfy it.
        assertTrue("torch", FakeCamera.idleUntil(5_000) { camera.torchState.value == TorchState.ON })

        rule.onNodeWithText("2x").performClick()
        // The 2x button must reach the camera as a zoom ratio of exactly 2.
        assertTrue("zoom", FakeCamera.idleUntil(5_000) { camera.zoomState.value?.zoomRatio == 2f })

        // A tap focuses there; the ring and its exposure handle stay for as long as the handle is dragged.
        rule.onRoot().performTouchInput { click() }
        rule.mainClock.advanceTimeBy(500) // the tap counts once no second tap can follow
        val handle = rule.onNodeWithContentDescription("上下拖动调整曝光")
        // Drags upward with 2 s of clock time between moves; a positive exposure index afterwards
        // shows the drag reached the camera.
        handle.performTouchInput { down(center); moveBy(Offset(0f, -120f)) }
        rule.mainClock.advanceTimeBy(2_000)
        handle.performTouchInput { moveBy(Offset(0f, -60f)); up() }
        assertTrue("exposure", FakeCamera.idleUntil(5_000) { camera.exposureState.exposureCompensationIndex > 0 })

        // A long press focuses there and locks focus and exposure: the camera does not let them go.
        rule.onRoot().performTouchInput { longClick() }
        rule.onNodeWithText("AE/AF 已锁定").assertExists()
        // The long press brings the second af-start, after the tap's.
        FakeCamera.idleUntil(5_000) { StandInCamera.log.count { it == "af-start" } == 2 }
        // Six seconds pass on the main looper while locked, and no af-cancel may follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // A condition that never holds makes idleUntil run its full second, so a late cancel would
        // have arrived by now.
        FakeCamera.idleUntil(1_000) { false }
        assertEquals("af-start", StandInCamera.log.last { it.startsWith("af-") })
        // Unlocked again, focus goes back to the camera after those seconds.
        rule.onNodeWithContentDescription("解除锁定").performClick()
        // Unlocking starts focus once more, giving the third af-start.
        FakeCamera.idleUntil(5_000) { StandInCamera.log.count { it == "af-start" } == 3 }
        // The clock moves on a second at a time, so the cancel comes however late the camera thread set its timer.
        assertTrue("unlocked", FakeCamera.idleUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            StandInCamera.log.last { it.startsWith("af-") } == "af-cancel"
        })

        // The lens switch binds the front camera, then the back one again.
        rule.onNodeWithContentDescription("切换到前置摄像头").performClick()
        rule.mainClock.advanceTimeBy(500)
        // Waits until the front camera is the one CameraX has open.
        assertTrue("front", FakeCamera.idleUntil(10_000) { openLens() == CameraSelector.LENS_FACING_FRONT })
        rule.onNodeWithContentDescription("切换到后置摄像头").performClick()
        rule.mainClock.advanceTimeBy(500)
        assertTrue("back", FakeCamera.idleUntil(10_000) { openLens() == CameraSelector.LENS_FACING_BACK })
    }
}

