/*
 * Hosts the app's screen switching and status messages in one composable. The current screen is
 * local state, while photo results, config and status all come from the CameraViewModel's uiState
 * flow. Each screen's callbacks call view-model methods directly, and navigation only changes the
 * local screen value. A snackbar drawn over the screens shows each nonblank status and then clears
 * it.
 */
@file:JvmName("MainActivityKt")

package com.lx.simplewatermarkcamera

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lx.simplewatermarkcamera.feature.camera.CameraScreen
import com.lx.simplewatermarkcamera.feature.camera.CameraViewModel
import com.lx.simplewatermarkcamera.feature.preview.PhotoPreviewScreen
import com.lx.simplewatermarkcamera.feature.settings.SettingsScreen
import androidx.compose.runtime.Composable

@Composable
fun WatermarkCameraApp(
    viewModel: CameraViewModel = viewModel()
) {
    // Held with remember rather than in the view model, so the chosen screen is lost if this
    // composition is recreated and starts again at Camera.
    var screen by remember { mutableStateOf(Screen.Camera) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect restarts whenever the status text changes. If a new status arrives while a
    // snackbar is still showing, the running effect is cancelled before clearStatus, so only the
    // newest message gets cleared.
    LaunchedEffect(uiState.status) {
        if (uiState.status.isNotBlank()) {
            snackbarHostState.showSnackbar(uiState.status)
            viewModel.clearStatus()
        }
    }
    val lastResult = uiState.lastResult
    // Leave the preview once there is no saved photo left to show
    LaunchedEffect(screen, lastResult) {
        if (screen == Screen.Preview && lastResult == null) {
            screen = Screen.Camera
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        when (screen) {
            Screen.Camera -> CameraScreen(
                uiState = uiState,
                onOpenSettings = { screen = Screen.Settings },
                onCaptured = viewModel::processCapturedFile,
                onCreateTempFile = viewModel::createTempCaptureFile,
                onCapturing = viewModel::setCapturing,
                onCaptureError = viewModel::onCaptureError,
                onStartLocation = viewModel::startLocation,
                onCycleFlash = viewModel::cycleFlash,
                onOpenLastPhoto = { screen = Screen.Preview },
                onUpdateNote = viewModel::updateNote,
                onSetCustomTime = viewModel::setCustomTime,
                onToggleCamera = viewModel::toggleCamera
            )

            Screen.Settings -> {
                // Makes the system back action return to the camera instead of using the default
                // back handling.
                BackHandler { screen = Screen.Camera }
                SettingsScreen(
                    config = uiState.config,
                    onBack = { screen = Screen.Camera },
                    onConfigChange = viewModel::updateConfig
                )
            }

            Screen.Preview -> {
                BackHandler { screen = Screen.Camera }
                // When lastResult is null this branch draws nothing for a frame, until the effect
                // above switches back to Camera.
                uiState.lastResult?.let { result ->
                    PhotoPreviewScreen(
                        result = result,
                        onBack = { screen = Screen.Camera },
                        onDeletePhoto = viewModel::deleteLastPhoto
                    )
                }
            }
        }

        // Declared after the when block so it draws on top of whichever screen is shown.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
