/*
 * Tests PhotoPreviewScreen shown inside MainActivity, using JPEGs inserted into Robolectric's
 * MediaStore. It covers showing and sharing a photo, deleting both saved photos through
 * CameraViewModel, and the messages for a missing album app and an unreadable photo. show() swaps
 * the activity's content for the screen, with a PreviewViewModel it creates, then waits until that
 * view model has loaded the given result. waitFor idles the main looper on every poll, so work
 * posted there keeps running while the condition is checked.
 */
package com.lx.simplewatermarkcamera.feature.preview

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lx.simplewatermarkcamera.MainActivity
import com.lx.simplewatermarkcamera.data.SavedPhotoResult
import com.lx.simplewatermarkcamera.feature.camera.CameraViewModel
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.lx.simplewatermarkcamera.standin.NewProcess

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewScreenTest {
    @get:Rule(order = -10)
    val newProcess = NewProcess()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A real 64x48 JPEG (javax.imageio) inserted into Robolectric's MediaStore. */
    private fun insertJpeg(name: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Test")
        }
        // insert returns the new row's Uri, and the JPEG bytes are then written through that Uri.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        app.contentResolver.openOutputStream(uri)!!.use {
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it)
        }
        return uri
    }

    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Shows the screen and waits until loading ends. The ViewModel is made here: the default
     * factory keeps the first test's Application in a static singleton, stale in later tests.
     */
    private fun show(result: SavedPhotoResult, onDeletePhoto: () -> Unit = {}): PreviewViewModel {
        val viewModel = PreviewViewModel(app)
        // setContent has to run on the UI thread.
        rule.runOnUiThread {
            rule.activity.setContent {
                PhotoPreviewScreen(result, onBack = {}, onDeletePhoto = onDeletePhoto, viewModel = viewModel)
            }
        }
        // Loading is done once the exported Uri is the watermarked one and isLoading is false.
        waitFor { viewModel.state.currentExportUri == result.watermarkedUri && !viewModel.state.isLoading }
        return viewModel
    }

    @Test
    fun showsTheSavedPhotoAndSharesItThroughTheChooser() {
        val uri = insertJpeg("WM_1.jpg")
        // No originalUri: the result holds only a watermarked photo.
        val viewModel = show(SavedPhotoResult(uri, null))

        // The decoded bitmap has the inserted JPEG's width.
        assertEquals(64, viewModel.state.currentBitmap!!.width)
        // Only the top bar's retake button: the body shows the image, not the retake fallback.
        rule.onAllNodesWithContentDescription("重拍").assertCountEquals(1)

        shadowOf(app).clearNextStartedActivities() // the camera screen's permission request
        rule.onNodeWithContentDescription("分享").performClick()
        // Sharing starts a chooser wrapping an ACTION_SEND intent whose stream is the photo's Uri.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun deleteRemovesBothPhotosAndClearsTheCamerasLastResult() {
        // A photo saved by the app's own CameraViewModel (the one MainActivityKt uses), shown as its lastResult.
        val camera = ViewModelProvider(rule.activity)[CameraViewModel::class.java]
        // The temporary file comes from the camera view model, so processCapturedFile saves it
        // like a real capture, both the watermarked photo and the original.
        val shot = camera.createTempCaptureFile()
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot)
        camera.processCapturedFile(shot)
        waitFor { camera.uiState.value.lastResult != null }
        val result = camera.uiState.value.lastResult!!
        // The camera's deleteLastPhoto is the screen's delete action, so deleting here goes
        // through CameraViewModel.
        show(result, onDeletePhoto = camera::deleteLastPhoto)

        // The first click opens a confirmation; the second presses its button, which has the same
        // text.
        rule.onNodeWithContentDescription("删除").performClick()
        rule.onNodeWithText("删除").performClick()
        // lastResult turning null shows the camera view model handled the delete.
        waitFor { camera.uiState.value.lastResult == null }

        for (uri in listOf(result.watermarkedUri, result.originalUri!!)) {
            // A count of 0 means the MediaStore row is gone for both Uris.
            app.contentResolver.query(uri, null, null, null, null).use { assertEquals(0, it!!.count) }
        }
    }

    @Test
    fun albumWithNoAppToOpenItShowsTheExternalActionError() {
        show(SavedPhotoResult(insertJpeg("WM_3.jpg"), null))
        // Starting an intent that no activity resolves now throws ActivityNotFoundException.
        shadowOf(app).checkActivities(true)

        // With no app to resolve the album intent, the screen shows its error instead of crashing.
        rule.onNodeWithContentDescription("打开相册").performClick()
        rule.onNodeWithText("没有可以打开相册的应用").assertExists()
    }

    @Test
    fun photoThatCannotBeReadShowsTheLoadError() {
        // A Uri with no inserted row behind it, so loading fails.
        val viewModel = show(SavedPhotoResult(Uri.parse("content://media/external/images/media/999"), null))

        // No bitmap is kept, and the load-error text is shown.
        assertEquals(null, viewModel.state.currentBitmap)
        rule.onNodeWithText("照片加载失败").assertExists()
    }
}
