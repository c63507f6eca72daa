/*
 * Wraps the list of label and value rows that make up one watermark.
 */
package com.lx.simplewatermarkcamera.domain

data class WatermarkContent(
    val rows: List<WatermarkRow>
)
