package com.lx.simplewatermarkcamera.domain

/**
 * Turns the config and the capture metadata into the watermark's rows.
 */
object WatermarkComposer {
    fun compose(
        config: WatermarkConfig,
        metadata: CaptureMetadata,
        mode: RenderMode,
        addressPlaceholder: String = "",
    ): WatermarkContent = TODO("issue 4")
}
