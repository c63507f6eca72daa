/*
 * One watermark line, pairing a label with its displayed value text.
 */
package com.lx.simplewatermarkcamera.domain

data class WatermarkRow(
    val label: String,
    val value: String
)
