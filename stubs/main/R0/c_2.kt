// Stands in for R0.c_2, R8's name of androidx.compose.ui.graphics.colorspace.ColorSpace (whose
// constructor is internal, so this holds one).
package R0

import androidx.compose.ui.graphics.colorspace.ColorSpace

/** The color space [colorSpace]; equal when the spaces are. */
data class c_2(val colorSpace: ColorSpace)
