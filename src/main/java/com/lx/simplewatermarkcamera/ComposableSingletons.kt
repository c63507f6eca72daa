package com.lx.simplewatermarkcamera

import compose.ComposableLambdaInstance

import composition.Composer

import theme.Colors
import theme.ThemeProvider

import tokens.Palette

/**
 * Each composable lambda is created once and shared; the integer given to each is its own fixed
 * key.
 */
object `ComposableSingletons$MainActivityKt` {
    /**
     * Masking with 0b1011 gives 2 only when nothing relevant changed, and the body is skipped only
     * if the composer is also skipping. For example changed 2 can skip, while changed 3 masks to 3
     * and always runs.
     */
    internal val lambda_1: (Composer, Int) -> Any? =
        ComposableLambdaInstance(
            -790991372,
            { composer: Composer, changed: Int ->

                if (changed and 0b1011 != 2 || !composer.skipping) {
                    // Changed 0 passes no known parameter state to the app.
                    WatermarkCameraApp(
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    // Skipping to the group end keeps the output from the previous composition.
                    composer.skipToGroupEnd()
                }
            },
            false,
        )

    /**
     * Uses the same skip check as lambda_1, then wraps lambda_1 in the theme.
     */
    internal val lambda_2: (Composer, Int) -> Any? =
        ComposableLambdaInstance(
            1765149472,
            { composer: Composer, changed: Int ->

                if (changed and 0b1011 != 2 || !composer.skipping) {
                    // Typography and shapes are null; only colors and content are given.
                    ThemeProvider(
                        colors =
                            Colors(
                                Palette.primary,
                                Palette.onPrimary,
                                Palette.primaryContainer,
                                Palette.onPrimaryContainer,
                                Palette.secondary,
                                Palette.onSecondary,
                                Palette.secondaryContainer,
                                Palette.onSecondaryContainer,
                                Palette.tertiary,
                                Palette.onTertiary,
                                Palette.tertiaryContainer,
                                Palette.onTertiaryContainer,
                                Palette.error,
                                Palette.onError,
                                Palette.errorContainer,
                                Palette.onErrorContainer,
                                Palette.background,
                                Palette.onBackground,
                                Palette.surface,
                                Palette.primary,
                                Palette.surfaceVariant,
                                Palette.onSurfaceVariant,
                                Palette.outline,
                                Palette.outlineVariant,
                                Palette.scrim,
                                Palette.inverseSurface,
                                Palette.inverseOnSurface,
                                Palette.inversePrimary,
                                Palette.surfaceDim,
                                Palette.surfaceBright,
                                Palette.surfaceContainerLowest,
                                Palette.surfaceContainerLow,
                                Palette.surfaceContainer,
                                Palette.surfaceContainerHigh,
                                Palette.surfaceContainerHighest,
                                Palette.surfaceTint,
                            ),
                        typography = null,
                        shapes = null,
                        content = lambda_1,
                        composer = composer,
                        changed = 3072,
                    )
                } else {
                    // Keeps the theme output from the previous composition.
                    composer.skipToGroupEnd()
                }
            },
            false,
        )
}
