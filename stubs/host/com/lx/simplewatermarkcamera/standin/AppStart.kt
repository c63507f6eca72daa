// Stands in for the device that would start the app: Robolectric, the app's host here, launches
// MainActivity (the manifest's launcher) with the stand-ins of stubs/ in place of the camera, the GPS
// and the web services, then presses what the run asks for and saves a PNG of each screen under
// target/start/. Run it with the README's start command; its -D options:
//   start.grant   permissions granted before launch: camera,location (default none: the app asks)
//   start.jpeg    a JPEG file that the camera stand-in's shutter delivers (default: a made-up gradient)
//   start.fix     a GPS fix lat,lon[,altitude] sent once location runs
//   start.clicks  texts or content descriptions to press in turn, e.g. 拍照,最近照片
//   standin.url / standin.ak   the server stand-in to use and the Baidu AK (default: a server
//                 stand-in started in this run, and no AK)
package com.lx.simplewatermarkcamera.standin

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lx.simplewatermarkcamera.MainActivity
import com.lx.simplewatermarkcamera.feature.camera.CameraViewModel
import java.io.File
import java.util.function.BiFunction
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowImageReader

@RunWith(RobolectricTestRunner::class)
// NATIVE graphics (real PNGs) would give ImageReader its native shadow; the camera stand-in writes its JPEGs
// through Robolectric's plain ShadowImageReader, so that one is named here and wins over the graphics-mode pick.
@Config(shadows = [StandInCaptureSession::class, StandInSurfaceImage::class, StandInSurfaceView::class, ShadowImageReader::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private var server: StandInServer? = null

    @get:Rule(order = -10)
    val newProcess = NewProcess()

    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val grants = option("start.grant").split(',').map { it.trim() }
            if ("camera" in grants) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            if ("location" in grants) {
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            StandInCamera.reset()
            val jpeg = option("start.jpeg").takeIf { it.isNotEmpty() }?.let { File(it).readBytes() }
            StandInCamera.jpegForSize = BiFunction { w, h -> jpeg ?: Jpegs.make(w, h) }
            FakeCamera.addBackAndFront(app)
            // CameraX starts up once before the activity, as in the tests, so the activity binds at once.
            val provider = ProcessCameraProvider.getInstance(app)
            FakeCamera.idleUntil(10_000) { provider.isDone }
            val shutdown = provider.get().shutdownAsync()
            FakeCamera.idleUntil(10_000) { shutdown.isDone }
            val url = option("standin.url").ifEmpty { StandInServer.start(0).also { server = it }.baseUrl }
            StandInSettings.pointAppAt(app, url, option("standin.ak"))
            println("[start] services at $url")
        org.robolectric.shadows.ShadowLog.stream = java.io.PrintStream(File("target/start-log.txt"))
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() {
        ProcessCameraProvider.getInstance(rule.activity).get().shutdownAsync().get()
        StandInCamera.reset()
        server?.stop()
    }

    @Test
    fun start() {
        val vm = ViewModelProvider(rule.activity)[CameraViewModel::class.java]
        // With camera permission, the preview runs once the stand-in's capture session repeats.
        FakeCamera.idleUntil(if ("camera" in option("start.grant")) 20_000 else 3_000) { "repeating" in StandInCamera.log }
        option("start.fix").takeIf { it.isNotEmpty() }?.split(',')?.map { it.trim().toDouble() }?.let { fix ->
            shadowOf(rule.activity.application.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = fix[0]; longitude = fix[1]; accuracy = 5f
                    if (fix.size > 2) altitude = fix[2]
                    time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                }
            )
            FakeCamera.idleUntil(10_000) { vm.uiState.value.run { location?.altitudeMeters != null && weather != null } }
        }
        shoot(0, "start")
        option("start.clicks").split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, label ->
            // An open dialog is pressed first, as a person would.
            rule.onAllNodes(hasText(label) or hasContentDescription(label)).fetchSemanticsNodes().let { nodes ->
                rule.onAllNodes(hasText(label) or hasContentDescription(label))[nodes.lastIndex].performClick()
            }
            FakeCamera.idleUntil(1_000) { false }
            FakeCamera.idleUntil(20_000) { vm.uiState.value.run { !isCapturing && !isProcessing } }
            shoot(i + 1, label)
            // A person reads the message; the snackbar over the bottom row goes after its 4 s.
            rule.mainClock.advanceTimeBy(5_000)
        }
    }

    private fun option(name: String) = System.getProperty(name).orEmpty()

    /** Saves the window as a PNG and prints what the screen says. */
    private fun shoot(step: Int, name: String) {
        rule.waitForIdle()
        val decor = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // A dialog has a window of its own: drawn centred over the screen, as it shows.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            canvas.translate((decor.width - dialog.width) / 2f, (decor.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val file = File("target/start/%02d-%s.png".format(step, name)).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
            node.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("[start] ${file.path}: ${texts.joinToString(" | ")} camera=${StandInCamera.log}")
        println("[start] state: ${rule.activity.let { ViewModelProvider(it)[CameraViewModel::class.java].uiState.value }}")
    }
}
