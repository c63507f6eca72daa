/*
 * Holds two composable lambdas in an object so each is built once: lambda_1 draws
 * WatermarkCameraApp, and lambda_2 passes lambda_1 as the content of ThemeProvider. Each run of
 * lambda_2 builds a Colors value from 36 Palette entries and sets typography and shapes to null.
 * Colors receives these entries by position, so reordering the lines assigns colors to the wrong
 * parameters.
 */
package com.lx.simplewatermarkcamera

import androidx.compose.runtime.Composable

import theme.Colors
import theme.ThemeProvider

import tokens.Palette

/**
 * Each composable lambda is created once and shared.
 */
object `ComposableSingletons$MainActivityKt` {
    /**
     * Because this is a val, each run of lambda_2 hands ThemeProvider this same instance rather
     * than a new lambda. It takes no parameters and calls WatermarkCameraApp with no arguments.
     * lambda_2 reads this property only when it runs, and by then the object has set it.
     */
    internal val lambda_1: @Composable () -> Unit = {
        WatermarkCameraApp()
    }

    /**
     * Wraps lambda_1 in the theme.
     */
    internal val lambda_2: @Composable () -> Unit = {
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
                                Palette.onSurface,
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
                    )
    }
}
