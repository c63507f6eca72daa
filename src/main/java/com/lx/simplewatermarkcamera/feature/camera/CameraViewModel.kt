package com.lx.simplewatermarkcamera.feature.camera

import android.app.Application
import androidx.camera.core.ImageCapture
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lx.simplewatermarkcamera.data.SettingsRepository
import com.lx.simplewatermarkcamera.domain.WatermarkConfig
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = SettingsRepository(application)
    private val _uiState = MutableStateFlow(CameraUiState())
    val uiState: StateFlow<CameraUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            settings.configFlow.collect { config -> _uiState.update { it.copy(config = config) } }
        }
    }

    fun clearStatus() = _uiState.update { it.copy(status = "") }

    fun setCapturing(capturing: Boolean) = _uiState.update { it.copy(isCapturing = capturing) }

    fun onCaptureError(message: String?) =
        _uiState.update { it.copy(isCapturing = false, status = "拍照失败：${message.orEmpty()}") }

    // ImageCapture's flash modes in turn: off, on, auto.
    fun cycleFlash() = _uiState.update {
        it.copy(
            flashMode = when (it.flashMode) {
                ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_AUTO
                else -> ImageCapture.FLASH_MODE_OFF
            }
        )
    }

    fun toggleCamera() = _uiState.update { it.copy(isFrontCamera = !it.isFrontCamera) }

    fun setCustomTime(millis: Long?) = _uiState.update { it.copy(customTimeMillis = millis) }

    fun updateConfig(transform: (WatermarkConfig) -> WatermarkConfig) {
        viewModelScope.launch { settings.update(transform) }
    }

    fun updateNote(note: String) = updateConfig { it.copy(note = note) }

    fun startLocation() {
        TODO("issue 5")
    }

    fun createTempCaptureFile(): File = TODO("issue 4")

    fun processCapturedFile(file: File) {
        TODO("issue 4")
    }

    // The files are already gone (PreviewViewModel.deleteCurrentImage); dropping lastResult
    // takes the app back to the camera and removes the thumbnail.
    fun deleteLastPhoto() = _uiState.update { it.copy(lastResult = null) }
}
