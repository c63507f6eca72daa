package com.lx.simplewatermarkcamera.feature.settings

import androidx.compose.runtime.Composable
import com.lx.simplewatermarkcamera.domain.WatermarkConfig

@Composable
fun SettingsScreen(
    config: WatermarkConfig,
    onBack: () -> Unit,
    onConfigChange: ((WatermarkConfig) -> WatermarkConfig) -> Unit,
) {
    TODO("issue 6")
}
