/*
 * Covers three steps in making a watermarked photo: WatermarkRenderer applying EXIF orientation,
 * WatermarkLineBreaker's limit on how many lines each row may take, and PhotoEnhancer's brightness
 * gain. GraphicsMode NATIVE gives the rendering test real bitmap decoding and drawing. The other
 * two tests call pure functions, with the measuring lambdas and luma statistics supplied by hand.
 */
package com.lx.simplewatermarkcamera.data

import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import com.lx.simplewatermarkcamera.domain.CaptureMetadata
import com.lx.simplewatermarkcamera.domain.EnhanceLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig
import com.lx.simplewatermarkcamera.domain.WatermarkRow
import java.awt.image.BufferedImage
import java.io.File
import java.time.Instant
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatermarkRenderingTest {
    @Test
    fun aPhotoTakenSidewaysIsStampedUpright() {
        val dir = ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir
        val source = File(dir, "sideways.jpg")
        // javax.imageio writes a plain 64x48 landscape JPEG on the JVM side, with no Android
        // encoder involved.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", source)
        ExifInterface(source.absolutePath).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }

        val jpeg = WatermarkRenderer().renderJpeg(source, WatermarkConfig(), CaptureMetadata(Instant.now()))

        val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        // The quarter turn is baked into the pixels: the 64x48 source comes back 48 wide and 64
        // tall.
        assertEquals(48 to 64, bitmap.width to bitmap.height)
    }

    @Test
    fun theTimeRowKeepsOneLineAndOtherRowsWrapOnce() {
        // One unit of width per character.
        val lines = WatermarkLineBreaker.breakRows(
            listOf(WatermarkRow("时间", "2024-05-01 08:30:00"), WatermarkRow("地址", "一二三四五六七八九十一二三四五六七八九十")),
            { it.length.toFloat() },
            { text, max -> minOf(text.length, max.toInt()) },
            10f,
            12f,
        )

        // The time row is cut to one line ending in an ellipsis. The address row takes exactly two
        // lines, its second cut the same way, and the label appears only on the first.
        assertEquals(listOf("时间： 2024-05…", "地址： 一二三四五六", "七八九十一二三四五六七…"), lines)
    }

    @Test
    fun aDarkFrameIsLiftedUnlessItsHighlightsWouldClip() {
        // Capped lift for a dark frame; none when its brightest 5% is already bright, or when it isn't dark.
        assertEquals(1.45f, PhotoEnhancer.computeGain(PhotoEnhancer.Stats(0.2f, p95Luma = 0.5f, darkRatio = 0.05f)), 1e-4f)
        // Tolerance 0 for the unchanged cases: the gain must be exactly 1, not merely close to it.
        assertEquals(1f, PhotoEnhancer.computeGain(PhotoEnhancer.Stats(0.2f, p95Luma = 0.8f, darkRatio = 0.05f)), 0f)
        assertEquals(1f, PhotoEnhancer.computeGain(PhotoEnhancer.Stats(0.6f, p95Luma = 0.7f, darkRatio = 0.3f)), 0f)
        // A mean luma alone, above the dark threshold, is not dark.
        assertEquals(1f, PhotoEnhancer.paramsFor(0.45f, EnhanceLevel.Standard).gain, 0f)
    }
}
