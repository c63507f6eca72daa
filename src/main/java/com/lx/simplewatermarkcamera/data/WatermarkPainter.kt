/*
 * Draws a block of watermark text rows near the bottom-left of a canvas, sized from the canvas's
 * short edge. draw drops blank rows, then asks WatermarkLineBreaker to wrap them at the current
 * font size, shrinking the size by 10% each time until the block fits the height limit in Spec. It
 * then places the block above a bottom offset and paints every line with one reused TextPaint: an
 * optional stroke pass, then a shadowed fill pass whose alpha follows the opacity level.
 */
package com.lx.simplewatermarkcamera.data

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import com.lx.simplewatermarkcamera.domain.FontSizeLevel
import com.lx.simplewatermarkcamera.domain.OpacityLevel
import com.lx.simplewatermarkcamera.domain.WatermarkContent

/**
 * 把多行水印文字绘制到 Canvas 上。
 *
 * [fontSizeLevel] 控制字号倍数，[opacityLevel] 控制文字、描边和阴影的透明度。
 */
object WatermarkPainter {

    private const val SINGLE_LINE_LABEL = "时间"

    /**
     * Returns without drawing for a zero or negative size, or when no row has a non-blank value;
     * margins, font size, stroke and shadow all scale with the canvas, so one Spec serves any
     * resolution.
     */
    fun draw(
        canvas: Canvas,
        width: Int,
        height: Int,
        content: WatermarkContent,
        fontSizeLevel: FontSizeLevel = FontSizeLevel.Medium,
        opacityLevel: OpacityLevel = OpacityLevel.Full,
        bottomOffsetPercent: Float = 0.035f,
        spec: Spec = Spec(),
    ) {
        if (width <= 0 || height <= 0) return
        val rows = content.rows.filter { it.value.isNotBlank() }
        // 全空时不绘制
        if (rows.isEmpty()) return

        // Margins and the bottom offset use the short edge, so portrait and landscape get the same
        // spacing: with a short edge of 1080, left is 18.36 px, right 32.4 px and the default
        // bottom 37.8 px.
        val shortEdge = minOf(width, height).toFloat()
        val leftDp = shortEdge * spec.leftMarginPercent
        val rightDp = shortEdge * spec.rightMarginPercent
        val bottomDp = shortEdge * bottomOffsetPercent

        // For a width of 1080 the margin width is 1029 and the percent cap is 518, so
        // maxAllowedWidth is 518. The margin width is raised to maxAllowedWidth only when it is
        // below 1, so both widths passed to the line breaker stay at least 1.
        var textWidthByMargin = (width - leftDp - rightDp).toInt()
        var maxTextWidth = (width * spec.maxWidthPercent).toInt()
        if (maxTextWidth < 1) maxTextWidth = 1
        val maxAllowedWidth = minOf(textWidthByMargin.coerceAtLeast(1), maxTextWidth)
        if (textWidthByMargin < maxAllowedWidth) textWidthByMargin = maxAllowedWidth

        // 根据 FontSizeLevel 调整基础字号
        val baseFontSize = shortEdge * spec.fontSizePercent * fontSizeLevel.scale

        var fontSizePx = baseFontSize
        var paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            style = Paint.Style.FILL
        }
        var lines: List<String> = emptyList()
        var lineHeight = 0f
        var attempt = 0
        // 字号逐步缩小，直到文字块高度不超过上限（最多 8 次）
        while (attempt++ < 8) {
            paint.textSize = fontSizePx
            lines = WatermarkLineBreaker.breakRows(
                rows,
                paint::measureText,
                { text, max -> paint.breakText(text, true, max, null) },
                maxAllowedWidth.toFloat(),
                textWidthByMargin.toFloat(),
            )
            lineHeight = fontSizePx * spec.lineSpacingMultiplier
            val totalBlockHeight = lineHeight * lines.size
            if (totalBlockHeight <= height * spec.maxHeightPercent) break
            // Shrinking stops once the size is below 8 px, and the lines from the last pass are
            // drawn even if they exceed the height limit.
            if (fontSizePx < 8f) break
            fontSizePx *= 0.9f
        }
        if (lines.isEmpty()) return

        val blockHeight = lineHeight * lines.size
        val totalBoxHeight = blockHeight
        // The block sits bottomDp above the bottom edge. When it is taller than the space left,
        // its top is pinned at 0 and the lower lines extend past the bottom offset.
        val totalBoxTop = (height - bottomDp - totalBoxHeight).coerceAtLeast(0f)

        // 文字透明度受 OpacityLevel 影响
        val opacityAlpha = (opacityLevel.alpha * 255).toInt()
        val textColor = Color.argb(opacityAlpha, 255, 255, 255)
        val strokeColor = Color.argb((spec.strokeAlpha * opacityLevel.alpha).toInt(), 0, 0, 0)
        val strokeWidth = fontSizePx * spec.strokePercent
        val shadowBlurPx = fontSizePx * spec.shadowBlurPercent
        val shadowOffsetPx = fontSizePx * spec.shadowOffsetPercent
        val shadowColor = Color.argb((spec.shadowAlpha * opacityLevel.alpha).toInt(), 0, 0, 0)

        val fm = paint.fontMetrics
        val baselineOffset =
            (lineHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent
        val textLeft = leftDp
        // restore undoes the translate, so the caller's canvas state is unchanged after drawing.
        canvas.save()
        canvas.translate(textLeft, 0f)

        lines.forEachIndexed { index, line ->
            val baseY = totalBoxTop + index * lineHeight + baselineOffset
            // With the default strokePercent of 0 the width is 0, so this pass is skipped.
            if (strokeWidth > 0.5f) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
                paint.strokeJoin = Paint.Join.ROUND
                paint.color = strokeColor
                canvas.drawText(line, 0f, baseY, paint)
            }
            paint.style = Paint.Style.FILL
            paint.color = textColor
            // The shadow is set only for the fill and cleared afterwards, so the next line's
            // stroke pass is drawn without it.
            paint.setShadowLayer(shadowBlurPx, 0f, shadowOffsetPx, shadowColor)
            canvas.drawText(line, 0f, baseY, paint)
            paint.clearShadowLayer()
        }
        canvas.restore()
    }

    /**
     * 视觉参数集合，集中方便后续调参。
     *
     * - [fontSizePercent] 短边 3.70% — 1080 短边下字号约 40 px
     * - [lineSpacingMultiplier] 行高相对字号的倍数
     * - [leftMarginPercent] / [rightMarginPercent] 以短边为基准的左右边距
     * - [maxWidthPercent] 文字最大宽度占画面宽度的比例
     * - [maxHeightPercent] 文字块最大高度占画面高度的比例
     * - [strokeAlpha] / [shadowAlpha] 描边与阴影的不透明度（0–255）
     */
    data class Spec(
        val fontSizePercent: Float = 0.037f,
        val lineSpacingMultiplier: Float = 1.36f,
        val leftMarginPercent: Float = 0.017f,
        val rightMarginPercent: Float = 0.030f,
        val maxWidthPercent: Float = 0.48f,
        val strokePercent: Float = 0f,
        val strokeAlpha: Int = 190,
        val shadowBlurPercent: Float = 0.11f,
        val shadowOffsetPercent: Float = 0.025f,
        val shadowAlpha: Int = 200,
        val maxHeightPercent: Float = 0.62f,
    )
}
