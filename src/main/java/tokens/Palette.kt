package tokens

import androidx.compose.ui.graphics.Color

/**
 * The app's colour tokens: a dark scheme, so the camera preview stays the brightest thing on screen.
 */
object Palette {
    val primary = Color(0xFF8CCDFF)
    val onPrimary = Color(0xFF00344F)
    val primaryContainer = Color(0xFF004B71)
    val onPrimaryContainer = Color(0xFFC9E6FF)
    val secondary = Color(0xFFB6C9D8)
    val onSecondary = Color(0xFF21323E)
    val secondaryContainer = Color(0xFF374955)
    val onSecondaryContainer = Color(0xFFD2E5F5)
    val tertiary = Color(0xFFFFB869)
    val onTertiary = Color(0xFF482900)
    val tertiaryContainer = Color(0xFF663D00)
    val onTertiaryContainer = Color(0xFFFFDCBC)
    val error = Color(0xFFFFB4AB)
    val onError = Color(0xFF690005)
    val errorContainer = Color(0xFF93000A)
    val onErrorContainer = Color(0xFFFFDAD6)
    val background = Color(0xFF101417)
    val onBackground = Color(0xFFE0E3E7)
    val surface = Color(0xFF101417)
    val onSurface = Color(0xFFE0E3E7)
    val surfaceVariant = Color(0xFF41484E)
    val onSurfaceVariant = Color(0xFFC1C7CE)
    val outline = Color(0xFF8B9198)
    val outlineVariant = Color(0xFF41484E)
    val scrim = Color(0xFF000000)
    val inverseSurface = Color(0xFFE0E3E7)
    val inverseOnSurface = Color(0xFF2D3135)
    val inversePrimary = Color(0xFF00639A)
    val surfaceDim = Color(0xFF101417)
    val surfaceBright = Color(0xFF363A3D)
    val surfaceContainerLowest = Color(0xFF0B0F12)
    val surfaceContainerLow = Color(0xFF181C1F)
    val surfaceContainer = Color(0xFF1C2023)
    val surfaceContainerHigh = Color(0xFF272A2E)
    val surfaceContainerHighest = Color(0xFF313539)
    val surfaceTint = Color(0xFF8CCDFF)
}
