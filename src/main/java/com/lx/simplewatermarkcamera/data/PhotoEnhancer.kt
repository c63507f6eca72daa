package com.lx.simplewatermarkcamera.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.lx.simplewatermarkcamera.domain.EnhanceLevel

/**
 * Local photo enhancer: a brightness gain, contrast and saturation fused into
 * ONE [ColorMatrix] (and so one bitmap pass), plus an optional small unsharp-mask
 * pass ([sharpen]).
 *
 * The pipeline is:
 *
 *   analyze → measured mean / p95 / p10 luma
 *   compute → an adaptive brightness gain from that luma
 *   build   → ONE 5x4 ColorMatrix applied to the bitmap (single pass)
 *
 * The gain is only raised above 1 for a dark frame that still has headroom
 * ([Stats.isDark] and [Stats.canLift]); other photos keep a gain of 1.
 *
 * Highlight guard: when the brightest 5% of the frame is bright
 * (p95Luma > [HIGHLIGHT_P95_LIMIT]), the gain is damped so those pixels don't
 * clip to flat white.
 */
object PhotoEnhancer {

    /** Mean luma below this is treated as a dark shot worth lifting. */
    const val DARK_THRESHOLD = 0.42f

    /**
     * The brightness gain is derived as `TARGET_LUMA / meanLuma`, so dark frames
     * are lifted toward this target (capped at [MAX_GAIN]).
     */
    private const val TARGET_LUMA = 0.52f

    /**
     * Cap on the brightness gain. At meanLuma 0.2, 0.52 / 0.2 = 2.6 is cut to 1.45.
     */
    private const val MAX_GAIN = 1.45f

    /**
     * Second dark trigger: a frame whose 10th-percentile luma ([Stats.darkRatio])
     * is below this counts as dark even when its mean luma is above
     * [DARK_THRESHOLD].
     */
    const val DARK_P10_THRESHOLD = 0.16f

    /**
     * Lift guard: a frame whose 95th-percentile luma reaches this level is not
     * lifted ([Stats.canLift] returns false).
     */
    const val LIFT_P95_GUARD = 0.72f

    /** p95 value used when no highlight information is available. */
    private const val NO_HIGHLIGHT_INFO = 0f

    /**
     * How aggressively the highlight guard pulls the gain back. At p95Luma = 1.0
     * the boost is cut to `1 − HIGHLIGHT_MAX_REDUCTION` of its uncapped value.
     * Linearly ramps in over [HIGHLIGHT_P95_LIMIT]..1.0.
     */
    private const val HIGHLIGHT_MAX_REDUCTION = 0.45f

    /**
     * The `[0,1]` 95th-percentile luma threshold above which the highlight guard
     * starts to engage. Below this the full boost is honored.
     */
    private const val HIGHLIGHT_P95_LIMIT = 0.86f

    /** Extra offset added on top of the contrast pivot term in [paramsFor]. */
    private const val SHADOW_PROTECT = 4f

    /** Unsharp-mask strength for [sharpen]. */
    private const val SHARPEN_AMOUNT = 0.10f

    /**
     * Noise-gating deadband (0–255) for [sharpen]: channel differences within it
     * are not amplified, so JPEG/sensor noise isn't sharpened into visible grain.
     */
    private const val SHARPEN_THRESHOLD = 3

    /**
     * The boost for this mean luma without any highlight information.
     */
    fun computeGain(meanLuma: Float): Float = computeGain(meanLuma, NO_HIGHLIGHT_INFO)

    /**
     * Resolve the final parameters (gain + the level's saturation/contrast). This is
     * what [buildMatrix] consumes.
     */
    fun paramsFor(meanLuma: Float, level: EnhanceLevel): EnhanceParams =
        paramsFor(Stats(meanLuma), level)

    /** Gain for [stats]: only a dark frame that can still be lifted gets more than 1. */
    fun computeGain(stats: Stats): Float {
        // A frame that is dark only by darkRatio gets no lift if meanLuma ≥ TARGET_LUMA: 0.52 /
        // 0.6 ≈ 0.87 is coerced up to 1.
        if (!stats.isDark() || !stats.canLift) return 1f
        // The floor avoids division by zero; a black frame hits MAX_GAIN (0.52 / 0.001 = 520 →
        // 1.45).
        val base = (TARGET_LUMA / stats.meanLuma.coerceAtLeast(0.001f)).coerceIn(1f, MAX_GAIN)
        return 1f + (base - 1f) * highlightScale(stats.p95Luma)
    }

    /**
     * Offset is in 0..255 units. With gain 1, 128·c + (1 − c)·128 = 128, so contrast pivots on
     * mid-grey. SHADOW_PROTECT then lifts every channel by 4. Contrast 1.1 gives offset −8.8.
     */
    fun paramsFor(stats: Stats, level: EnhanceLevel): EnhanceParams {
        val gain = computeGain(stats)
        return EnhanceParams(
            gain = gain,
            saturation = level.saturation,
            contrast = level.contrast,
            offset = (1f - level.contrast) * 128f + SHADOW_PROTECT,
        )
    }

    /**
     * The boost for this mean luma, damped by the 95th-percentile luma so a frame
     * whose brightest 5% is already bright isn't lifted further into clipped white.
     * A frame at or above [DARK_THRESHOLD] is left untouched.
     */
    fun computeGain(meanLuma: Float, p95Luma: Float): Float {
        // Unlike the [Stats] overload, this one ignores darkRatio and canLift. At p95 = 1, scale
        // 0.55 gives gain 1.2475.
        if (meanLuma <= 0.001f) return 1f + (MAX_GAIN - 1f) * highlightScale(p95Luma)  // no signal: full lift
        if (meanLuma >= DARK_THRESHOLD) return 1f  // already bright → leave untouched
        // At mean 0.3 and p95 0.93: base 1.733 → 1.45, t = 0.5, scale 0.775, gain ≈ 1.349.
        val base = (TARGET_LUMA / meanLuma).coerceIn(1f, MAX_GAIN)
        return 1f + (base - 1f) * highlightScale(p95Luma)
    }

    /**
     * Value at [fraction] \u2208 [0,1] of a 256-bin 8-bit luma histogram holding
     * [total] samples, as a `[0,1]` luma.
     */
    private fun percentileFromHistogram(histogram: IntArray, total: Int, fraction: Float): Float {
        // At least 1, so a zero fraction returns the first non-empty bucket rather than bucket 0.
        // With 1000 samples, p95 is the bucket holding the 950th.
        val target = (total * fraction).toInt().coerceAtLeast(1)
        var cumulative = 0
        for (bucket in histogram.indices) {
            cumulative += histogram[bucket]
            if (cumulative >= target) return bucket / 255f
        }
        // Reached only when the histogram holds fewer than [total] samples.
        return 1f
    }

    /** Damp the gain by how bright [p95Luma] is; see [HIGHLIGHT_P95_LIMIT]. */
    fun highlightScale(p95Luma: Float): Float {
        if (p95Luma <= HIGHLIGHT_P95_LIMIT) return 1f
        // The clamp keeps a p95 above 1 from cutting more than HIGHLIGHT_MAX_REDUCTION.
        val t = ((p95Luma - HIGHLIGHT_P95_LIMIT) / (1f - HIGHLIGHT_P95_LIMIT)).coerceIn(0f, 1f)
        return 1f - t * HIGHLIGHT_MAX_REDUCTION
    }

    /**
     * Sample the mean / p95 / p10 luma (0..1) of a bitmap, downsampled for cost.
     * The p95 and p10 come from the same 256-bin histogram this loop builds
     * while reading the mean luma, so no second pass over [bitmap] is needed.
     */
    fun analyze(bitmap: Bitmap): Stats {
        val width = bitmap.width
        val height = bitmap.height
        // Stats(1f) is not dark, so the gain stays 1.
        if (width <= 0 || height <= 0) return Stats(1f)
        // Sample a grid up to ~60 rows x ~200 cols — plenty for a mean, tiny cost.
        val rowStep = maxOf(1, height / 60)
        // A 4000×3000 frame gives steps 20 and 50, about 200 × 60 samples.
        val colStep = maxOf(1, width / 200)
        val row = IntArray(width)
        val histogram = IntArray(256)
        var sum = 0.0
        var count = 0
        var y = 0
        while (y < height) {
            // If the read fails, the row keeps the previous row's pixels (zeros before the first
            // read) and is still counted.
            runCatching { bitmap.getPixels(row, 0, width, 0, y, width, 1) }
            var x = 0
            while (x < width) {
                val p = row[x]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                // Weighted luma from 0..255 channels; the alpha byte is ignored.
                val luma = (0.299 * r + 0.587 * g + 0.114 * b)
                sum += luma / 255.0
                // Luma can reach exactly 255.0; toInt truncates and the clamp keeps the index in
                // 0..255.
                histogram[luma.toInt().coerceIn(0, 255)]++
                count++
                x += colStep
            }
            y += rowStep
        }
        if (count == 0) return Stats(1f)
        return Stats(
            meanLuma = (sum / count).toFloat(),
            p95Luma = percentileFromHistogram(histogram, count, 0.95f),
            darkRatio = percentileFromHistogram(histogram, count, 0.10f),
        )
    }

    /**
     * The single combined enhancement matrix for [stats] + [level]: the level's
     * saturation, followed by a per-channel scale of `gain · contrast` plus the
     * [EnhanceParams.offset] on each RGB channel. Alpha passes through untouched.
     */
    fun buildMatrix(stats: Stats, level: EnhanceLevel): ColorMatrix {
        val p = paramsFor(stats, level)
        val g = p.scale                 // effective linear gain (gain · level.contrast)
        val m = ColorMatrix()
        // postConcat applies the scale/offset after saturation, so the gain acts on the
        // desaturated colour.
        m.setSaturation(p.saturation)
        val matrix = floatArrayOf(
            g, 0f, 0f, 0f, p.offset,
            0f, g, 0f, 0f, p.offset,
            0f, 0f, g, 0f, p.offset,
            0f, 0f, 0f, 1f, 0f
        )
        m.postConcat(ColorMatrix(matrix))
        return m
    }

    /**
     * Enhance [bitmap] into a NEW ARGB_8888 Bitmap (source untouched). Returns null
     * on OOM, on any other allocation/draw failure, or when [level] is Off and the
     * photo isn't dark (no work to do — skip the pass).
     */
    fun enhance(bitmap: Bitmap, stats: Stats, level: EnhanceLevel): Bitmap? {
        // Off still enhances a dark photo.
        if (level == EnhanceLevel.Off && !stats.isDark()) return null
        return try {
            // The output is always ARGB_8888 at full size, whatever the source config; the
            // allocation is the likely OOM.
            val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            paint.colorFilter = ColorMatrixColorFilter(buildMatrix(stats, level))
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            out
        } catch (_: OutOfMemoryError) {
            null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Small unsharp-mask pass (see [SHARPEN_AMOUNT]): sharpens [src] in place via a
     * ½-scale blurred copy + per-channel diff gated by a noise deadband. Returns
     * true when it finished, false for a bitmap smaller than 64×64 or on failure.
     */
    fun sharpen(
        src: Bitmap,
        amount: Float = SHARPEN_AMOUNT,
        threshold: Int = SHARPEN_THRESHOLD,
    ): Boolean {
        val w = src.width
        val h = src.height
        // The 64 minimum keeps the half-size blur at least 32 pixels per side.
        if (w < 64 || h < 64) return false
        return try {
            // Blur = bilinear downscale to ½, read back at half resolution.
            val small = Bitmap.createScaledBitmap(src, w / 2, h / 2, true)
            val row = IntArray(w)
            val smallRow = IntArray(w / 2)
            var cachedSmallY = -1
            for (y in 0 until h) {
                src.getPixels(row, 0, w, 0, y, w, 1)
                // For an odd size, h / 2 floors, so the last source row maps past the end and is
                // clamped. At w = 65, x = 64 maps to 32, clamped to 31.
                val sy = (y / 2).coerceAtMost(h / 2 - 1)
                // Each small row serves two source rows, so it is read once per pair.
                if (sy != cachedSmallY) {
                    small.getPixels(smallRow, 0, w / 2, 0, sy, w / 2, 1)
                    cachedSmallY = sy
                }
                for (x in 0 until w) {
                    val p = row[x]
                    val blurred = smallRow[(x / 2).coerceAtMost(w / 2 - 1)]
                    val r = sharpenChannel((p shr 16) and 0xFF, (blurred shr 16) and 0xFF, amount, threshold)
                    val g = sharpenChannel((p shr 8) and 0xFF, (blurred shr 8) and 0xFF, amount, threshold)
                    val b = sharpenChannel(p and 0xFF, blurred and 0xFF, amount, threshold)
                    // The mask keeps the source alpha byte.
                    row[x] = (p and -0x1000000) or (r shl 16) or (g shl 8) or b
                }
                src.setPixels(row, 0, w, 0, y, w, 1)
            }
            small.recycle()
            true
        } catch (_: OutOfMemoryError) {
            false
        } catch (_: Exception) {
            false
        }
    }

    /** One unsharp-mask channel: deadband-gated `amount × (orig − blurred)`. */
    internal fun sharpenChannel(orig: Int, blurred: Int, amount: Float, threshold: Int): Int {
        val d = orig - blurred
        if (d in -threshold..threshold) return orig
        // toInt drops the fraction. With amount 0.10, orig 120 and blurred 110 give d = 10 and the
        // result 121.
        return (orig + amount * d).toInt().coerceIn(0, 255)
    }

    /**
     * Measured luma [Stats] on a `[0,1]` scale: [meanLuma] = mean luma (the base
     * gain), [p95Luma] = 95th-percentile luma (the highlight guard), [darkRatio] =
     * 10th-percentile luma (the second dark trigger).
     */
    data class Stats(
        val meanLuma: Float,
        /**
         * 95th-percentile luma. At its default [NO_HIGHLIGHT_INFO] the highlight
         * guard is inert (full boost); [analyze] always supplies the measured value.
         */
        val p95Luma: Float = NO_HIGHLIGHT_INFO,
        /**
         * 10th-percentile luma — the darkness level of the darkest 10% of
         * sampled pixels. A low value means a deep-dark region exists somewhere
         * in the frame, even when [meanLuma] alone would call it bright enough.
         * At its default 1 (no such information) this second trigger is inert.
         */
        val darkRatio: Float = 1f,
    ) {
        /**
         * `meanLuma < DARK_THRESHOLD` (a uniformly dark frame) OR
         * [darkRatio] < [DARK_P10_THRESHOLD] (a frame that's only locally dark).
         */
        fun isDark(): Boolean =
            meanLuma < DARK_THRESHOLD || darkRatio < DARK_P10_THRESHOLD

        /**
         * Whether this frame has headroom to receive a lift — checked purely
         * against [p95Luma] (the brightest 5% of pixels).
         */
        val canLift: Boolean get() = p95Luma < LIFT_P95_GUARD

    }

    /**
     * The final render parameters. [gain] is the linear brightness multiplier
     * (≥ 1); [saturation] and [contrast] come from the requested level. The actual
     * linear scale the matrix applies is [scale] = `gain · contrast`.
     */
    data class EnhanceParams(
        val gain: Float,
        val saturation: Float,
        val contrast: Float,
        val offset: Float
    ) {
        /** The linear scale the matrix applies to each RGB channel (gain × contrast). */
        val scale: Float get() = gain * contrast
    }
}
