/*
 * Draw callback that builds watermark content from the current UI state and paints it onto the
 * canvas at the draw area's size. WatermarkComposer builds the content in preview mode.
 * WatermarkPainter then renders it using the config's font size, opacity and bottom offset levels.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.runtime.State
import com.lx.simplewatermarkcamera.data.WatermarkPainter
import com.lx.simplewatermarkcamera.domain.CaptureMetadata
import com.lx.simplewatermarkcamera.domain.RenderMode
import com.lx.simplewatermarkcamera.domain.WatermarkComposer
import java.time.Instant

internal class WatermarkPreviewDraw(
    private val uiState: CameraUiState,
    private val now: State<Instant>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val content = WatermarkComposer.compose(
            uiState.config,
            CaptureMetadata(
                uiState.customTimeMillis?.let { Instant.ofEpochMilli(it) } ?: now.value,
                uiState.location,
                uiState.weather,
                uiState.config.note,
            ),
            RenderMode.Preview,
            if (uiState.addressConfigured) "地址解析中…" else "未配置百度AK",
        )
        WatermarkPainter.draw(
            drawScope.drawContext.canvas.nativeCanvas,
            drawScope.size.width.toInt(),
            drawScope.size.height.toInt(),
            content,
            uiState.config.fontSizeLevel,
            uiState.config.opacityLevel,
            uiState.config.bottomOffsetPercent,
        )
    }
}
