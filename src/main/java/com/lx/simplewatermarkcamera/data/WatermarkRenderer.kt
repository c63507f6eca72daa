/*
 * Turns a captured JPEG file into watermarked JPEG bytes. renderJpeg decodes the file into a
 * mutable bitmap turned upright from its EXIF orientation. It optionally runs PhotoEnhancer's
 * enhancement and sharpening, composes the watermark text from the config and the capture
 * metadata, draws that text with WatermarkPainter, and compresses the result at quality 98.
 * Orientation comes first so the painter's bottom-left placement lands on the upright image. Each
 * step that replaces the bitmap recycles the one it replaced.
 */
package com.lx.simplewatermarkcamera.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import com.lx.simplewatermarkcamera.domain.CaptureMetadata
import com.lx.simplewatermarkcamera.domain.EnhanceLevel
import com.lx.simplewatermarkcamera.domain.RenderMode
import com.lx.simplewatermarkcamera.domain.WatermarkComposer
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * 渲染流水线：读取 JPEG → EXIF 纠正 → 增强 → 写入水印 → 输出
 *
 * - 使用下采样 + inMutable 解码；OOM 时自动降低采样率重试。
 */
class WatermarkRenderer(
    @Suppress("UNUSED") private val context: Context? = null,
) {
    private companion object {
        const val TAG = "WatermarkRenderer"
        /** 计算下采样倍数时使用的长边阈值 */
        const val MAX_LONG_EDGE = 8192
        /** 允许的最大 inSampleSize */
        const val MAX_SAMPLE_SIZE = 8
        /** 照片输出压缩质量 */
        const val JPEG_QUALITY = 98
    }

    /**
     * Reads the file and compresses the result. If decoding fails even at the largest sample size,
     * it throws IllegalStateException, not IOException.
     */
    @Throws(IOException::class)
    fun renderJpeg(
        source: File,
        config: WatermarkConfig,
        metadata: CaptureMetadata,
    ): ByteArray {
        var target = decodeAndOrientMutable(source)

        // The decoded bitmap is recycled only when enhance returns a new one; a null result leaves
        // drawing on the decoded bitmap.
        if (config.enhanceLevel != EnhanceLevel.Off) {
            val analysis = PhotoEnhancer.analyze(target)
            val enhanced = PhotoEnhancer.enhance(target, analysis, config.enhanceLevel)
            if (enhanced != null) {
                target.recycle()
                target = enhanced
            }
        }

        if (config.sharpen) {
            PhotoEnhancer.sharpen(target)
        }

        val content = WatermarkComposer.compose(config, metadata, RenderMode.Photo)
        WatermarkPainter.draw(
            canvas = Canvas(target),
            width = target.width,
            height = target.height,
            content = content,
            fontSizeLevel = config.fontSizeLevel,
            opacityLevel = config.opacityLevel,
            bottomOffsetPercent = config.bottomOffsetPercent,
        )

        // The bitmap is recycled right after compress because its pixels are already in the
        // stream; use closes the stream after the bytes are copied out.
        return ByteArrayOutputStream().use { output ->
            target.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output)
            target.recycle()
            output.toByteArray()
        }
    }

    /**
     * 解码照片、旋转到正确方向，并返回可变的位图。
     *
     * 策略：
     * 1. 先 inJustDecodeBounds 获取原始尺寸
     * 2. 根据 MAX_LONG_EDGE 计算初始 inSampleSize
     * 3. 以 inMutable 解码后按 EXIF 方向旋转
     * 4. OOM 时自动把 sampleSize 翻倍重试，直到成功或超过 MAX_SAMPLE_SIZE
     */
    @Throws(IOException::class)
    private fun decodeAndOrientMutable(source: File): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, this call loads no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(source.absolutePath, bounds)

        // degrees holds the EXIF orientation code, not an angle. A missing tag reads as
        // ORIENTATION_NORMAL, which gives an identity matrix.
        val degrees = ExifInterface(source.absolutePath)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val matrix = orientationMatrix(degrees)

        android.util.Log.d(
            TAG,
            "源图 EXIF orientation=$degrees, ${bounds.outWidth}x${bounds.outHeight}",
        )

        var sampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight)

        // OOM 渐进降采样循环
        while (sampleSize <= MAX_SAMPLE_SIZE) {
            val bitmap = try {
                val decodeOptions = BitmapFactory.Options().apply {
                    inSampleSize = sampleSize
                    inMutable = true
                }
                BitmapFactory.decodeFile(source.absolutePath, decodeOptions)
            } catch (e: OutOfMemoryError) {
                null
            }
            if (bitmap != null) {
                val oriented = try {
                    orientMutable(bitmap, matrix)
                } catch (e: OutOfMemoryError) {
                    null
                }
                if (oriented != null) {
                    return oriented
                }
                bitmap.recycle()
            }
            sampleSize *= 2
        }
        throw IllegalStateException("无法解码照片")
    }

    private fun calculateSampleSize(outWidth: Int, outHeight: Int): Int {
        var width = outWidth
        var height = outHeight
        var sampleSize = 1
        // Halves until both halves fall below 8192. A 20000x15000 image becomes 10000x7500 after
        // one step, giving a sample size of 2. Unreadable bounds of -1 give 1.
        while (width / 2 >= MAX_LONG_EDGE || height / 2 >= MAX_LONG_EDGE) {
            width /= 2
            height /= 2
            sampleSize *= 2
        }
        return maxOf(1, sampleSize)
    }

    private fun orientationMatrix(orientation: Int): Matrix {
        val matrix = Matrix()
        when (orientation) {
            // Flips mirror in place. TRANSPOSE and TRANSVERSE rotate and then mirror horizontally.
            // Any other value, NORMAL included, leaves the identity matrix.
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.preScale(1f, -1f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(270f)
                matrix.postScale(-1f, 1f)
            }
        }
        return matrix
    }

    /**
     * 旋转后确保位图可修改（ARGB_8888），以便后续增强和水印绘制。
     *
     * - matrix 为 identity 时：直接保证 bitmap 可修改，不旋转
     * - 有旋转时：用 createBitmap 旋转，必要时再复制为可修改位图
     */
    private fun orientMutable(source: Bitmap, matrix: Matrix): Bitmap {
        // The identity case skips createBitmap and only ensures the bitmap is mutable. An
        // immutable source is copied to ARGB_8888 and then recycled.
        if (matrix.isIdentity) {
            return if (source.isMutable) source
            else source.copy(Bitmap.Config.ARGB_8888, true).also {
                source.recycle()
            }
        }
        // filter=true smooths the transformed pixels. The source is recycled as soon as the
        // rotated bitmap exists.
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        source.recycle()
        return if (rotated.isMutable) rotated
        else rotated.copy(Bitmap.Config.ARGB_8888, true).also {
            rotated.recycle()
        }
    }
}
