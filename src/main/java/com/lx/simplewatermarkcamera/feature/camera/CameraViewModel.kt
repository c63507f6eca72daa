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

    private var locationJob: kotlinx.coroutines.Job? = null
    private var weatherJob: kotlinx.coroutines.Job? = null

    /**
     * Collects location fixes, with address and altitude, into the UI state: once, however often
     * it is called while the collection runs. Each fix also asks for the weather there; the weather
     * repository answers from its cache until the fix leaves the cell or the entry expires. The
     * services and the Baidu AK come from the manifest's meta-data, read here at run time.
     */
    fun startLocation() {
        if (locationJob?.isActive == true) return
        val app = getApplication<Application>()
        val services = com.lx.simplewatermarkcamera.data.ServiceSettings.read(app)
        val addresses = com.lx.simplewatermarkcamera.data.AddressRepository(services.baiduAk, services.baiduBaseUrl)
        val weather = com.lx.simplewatermarkcamera.data.WeatherRepository(services.weatherBaseUrl)
        val locations = com.lx.simplewatermarkcamera.data.LocationRepository(
            app,
            addresses,
            com.lx.simplewatermarkcamera.data.ElevationRepository(services.elevationBaseUrl),
        )
        _uiState.update {
            it.copy(
                addressConfigured = addresses.isConfigured,
                addressProvider = if (addresses.isConfigured) com.lx.simplewatermarkcamera.data.AddressRepository.PROVIDER else null,
            )
        }
        locationJob = viewModelScope.launch {
            locations.observe().collect { location ->
                _uiState.update { it.copy(location = location) }
                // One weather request at a time; fixes arriving meanwhile don't queue more.
                if (location != null && weatherJob?.isActive != true) {
                    weatherJob = launch {
                        val snapshot = weather.current(location.latitude, location.longitude)
                        _uiState.update { it.copy(weather = snapshot) }
                    }
                }
            }
        }
    }

    fun createTempCaptureFile(): File = TODO("issue 4")

    fun processCapturedFile(file: File) {
        TODO("issue 4")
    }

    fun deleteLastPhoto() {
        TODO("issue 7")
    }
}
