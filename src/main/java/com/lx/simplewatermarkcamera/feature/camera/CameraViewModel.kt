/*
 * Drives the camera screen through one StateFlow of CameraUiState that carries settings, location,
 * weather and capture progress. Config edits go to SettingsRepository and come back through its
 * configFlow. startLocation feeds fixes and weather into the state. createTempCaptureFile gives
 * the file a capture writes into, and processCapturedFile then renders the watermark, optionally
 * adds EXIF GPS and writes to MediaStore.
 */
package com.lx.simplewatermarkcamera.feature.camera

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.camera.core.ImageCapture
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lx.simplewatermarkcamera.core.OperationResult
import com.lx.simplewatermarkcamera.core.runOperation
import com.lx.simplewatermarkcamera.data.AddressRepository
import com.lx.simplewatermarkcamera.data.ElevationRepository
import com.lx.simplewatermarkcamera.data.LocationRepository
import com.lx.simplewatermarkcamera.data.SavedPhotoResult
import com.lx.simplewatermarkcamera.data.ServiceSettings
import com.lx.simplewatermarkcamera.data.SettingsRepository
import com.lx.simplewatermarkcamera.data.WatermarkRenderer
import com.lx.simplewatermarkcamera.data.WeatherRepository
import com.lx.simplewatermarkcamera.domain.CaptureMetadata
import com.lx.simplewatermarkcamera.domain.LocationSnapshot
import com.lx.simplewatermarkcamera.domain.WatermarkConfig
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = SettingsRepository(application)
    private val _uiState = MutableStateFlow(CameraUiState())
    val uiState: StateFlow<CameraUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The collector runs for the lifetime of viewModelScope. It is the only place config
            // enters the UI state, so a change from updateConfig appears only once configFlow
            // emits it.
            settings.configFlow.collect { config -> _uiState.update { it.copy(config = config) } }
        }
    }

    fun clearStatus() = _uiState.update { it.copy(status = "") }

    fun setCapturing(capturing: Boolean) = _uiState.update { it.copy(isCapturing = capturing) }

    /**
     * A null message still gives the failure prefix, with nothing after it.
     */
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

    /**
     * A null clears the custom time, and savePhoto then stamps the moment of capture.
     */
    fun setCustomTime(millis: Long?) = _uiState.update { it.copy(customTimeMillis = millis) }

    fun updateConfig(transform: (WatermarkConfig) -> WatermarkConfig) {
        viewModelScope.launch { settings.update(transform) }
    }

    /**
     * The note is kept in the config rather than as screen state, and savePhoto reads it from
     * there.
     */
    fun updateNote(note: String) = updateConfig { it.copy(note = note) }

    /**
     * Both jobs run in viewModelScope, and weatherJob is launched as a child of locationJob, so
     * cancelling the location collection also cancels a weather request in flight.
     */
    private var locationJob: Job? = null
    private var weatherJob: Job? = null

    /**
     * Collects location fixes, with address and altitude, into the UI state: once, however often
     * it is called while the collection runs. Each fix also asks for the weather there; the weather
     * repository answers from its cache until the fix leaves the cell or the entry expires. The
     * services and the Baidu AK come from the manifest's meta-data, read here at run time.
     */
    fun startLocation() {
        // Once the job has completed or been cancelled, a later call starts over. The settings are
        // read again and new repositories are built, including a weather cache that starts empty.
        if (locationJob?.isActive == true) return
        val app = getApplication<Application>()
        val services = ServiceSettings.read(app)
        val addresses = AddressRepository(services.baiduAk, services.baiduBaseUrl)
        val weather = WeatherRepository(services.weatherBaseUrl)
        val locations = LocationRepository(
            app,
            addresses,
            ElevationRepository(services.elevationBaseUrl),
        )
        // Set before the first fix, so the state shows whether addresses will be resolved even
        // while no location exists.
        _uiState.update {
            it.copy(
                addressConfigured = addresses.isConfigured,
                addressProvider = if (addresses.isConfigured) AddressRepository.PROVIDER else null,
            )
        }
        locationJob = viewModelScope.launch {
            // A null emission also replaces the location in the state, but it starts no weather
            // request.
            locations.observe().collect { location ->
                _uiState.update { it.copy(location = location) }
                // One weather request at a time; fixes arriving meanwhile don't queue more.
                if (location != null && weatherJob?.isActive != true) {
                    weatherJob = launch {
                        // current never gives null. A failed request yields an Unavailable
                        // snapshot, which replaces any earlier weather in the state.
                        val snapshot = weather.current(location.latitude, location.longitude)
                        _uiState.update { it.copy(weather = snapshot) }
                    }
                }
            }
        }
    }

    /**
     * An empty file in the cache for CameraX to write the next photo into.
     */
    fun createTempCaptureFile(): File =
        File.createTempFile("capture_", ".jpg", getApplication<Application>().cacheDir)

    /**
     * Stamps the captured photo with the watermark (at the custom time if set, else the time of
     * capture), saves it to the album, and the original too when saveOriginal is on, then deletes
     * the temp file. The heavy work runs on the IO dispatcher; a failure ends in a status that says
     * so.
     */
    fun processCapturedFile(file: File) {
        // The time and the state are fixed here, before the work starts, so changes to the custom
        // time, location or config during processing don't reach this photo.
        val capturedAt = Instant.now()
        val state = _uiState.value
        _uiState.update { it.copy(isProcessing = true) }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    savePhoto(file, state, capturedAt)
                } finally {
                    // Deleted only after savePhoto returns or throws, because the original copy is
                    // read from this same file.
                    file.delete()
                }
            }
            // Both outcomes clear isCapturing and isProcessing. Only a success replaces
            // lastResult, so a failure leaves the previous one.
            _uiState.update {
                when (result) {
                    is OperationResult.Success ->
                        it.copy(isCapturing = false, isProcessing = false, lastResult = result.value, status = "已保存到相册")
                    is OperationResult.Failure ->
                        it.copy(isCapturing = false, isProcessing = false, status = result.message)
                }
            }
        }
    }

    private fun savePhoto(file: File, state: CameraUiState, capturedAt: Instant): OperationResult<SavedPhotoResult> {
        val config = state.config
        val time = state.customTimeMillis?.let { Instant.ofEpochMilli(it) } ?: capturedAt
        val metadata = CaptureMetadata(time, state.location, state.weather, config.note)
        // A render failure is returned as it is, so nothing is written to the album.
        val jpeg = when (
            val rendered = runOperation("生成水印失败") {
                WatermarkRenderer(getApplication()).renderJpeg(file, config, metadata)
            }
        ) {
            is OperationResult.Success -> rendered.value
            is OperationResult.Failure -> return rendered
        }
        val location = state.location
        return runOperation("保存到相册失败") {
            // Names come from the real capture time, not the custom time, and carry milliseconds,
            // so two photos taken in the same second get different names.
            val name = FILE_TIME.format(capturedAt.atZone(ZoneId.systemDefault()))
            // GPS EXIF goes only into the watermarked JPEG; the original is saved from the capture
            // file's own bytes.
            val stamped = if (config.writeGpsExif && location != null) withGpsExif(jpeg, location) else jpeg
            SavedPhotoResult(
                watermarkedUri = saveToAlbum(stamped, "WM_$name.jpg"),
                originalUri = if (config.saveOriginal) saveToAlbum(file.readBytes(), "ORIG_$name.jpg") else null,
            )
        }
    }

    /**
     * ExifInterface edits the bytes in a file by path (a resolver file descriptor does not work
     * everywhere), before they go to the album. EXIF GPS is WGS84, so the raw fix is written.
     */
    private fun withGpsExif(jpeg: ByteArray, location: LocationSnapshot): ByteArray {
        val temp = File.createTempFile("exif_", ".jpg", getApplication<Application>().cacheDir)
        try {
            temp.writeBytes(jpeg)
            // Altitude is written only when known. saveAttributes rewrites the temp file, and the
            // bytes are read back only after it returns.
            ExifInterface(temp.absolutePath).apply {
                setLatLong(location.latitude, location.longitude)
                location.altitudeMeters?.let { setAltitude(it) }
                saveAttributes()
            }
            return temp.readBytes()
        } finally {
            // The temp file is deleted on every path, a failing EXIF write included.
            temp.delete()
        }
    }

    /**
     * Inserts a pending JPEG into Pictures/SimpleWatermarkCamera, writes it and then publishes it.
     */
    private fun saveToAlbum(bytes: ByteArray, displayName: String): Uri {
        val resolver = getApplication<Application>().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, ALBUM_PATH)
            // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes are written;
            // the update below sets it to 0 to publish the entry.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // A null insert result or a null output stream becomes an IOException, which ends
        // savePhoto's runOperation block.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("MediaStore insert failed: $displayName")
        resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: throw IOException("Cannot write $uri")
        resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        return uri
    }

    private companion object {
        const val ALBUM_PATH = "Pictures/SimpleWatermarkCamera"
        val FILE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss_SSS", Locale.US)
    }

    // The files are already gone (PreviewViewModel.deleteCurrentImage); dropping lastResult
    // takes the app back to the camera and removes the thumbnail.
    fun deleteLastPhoto() = _uiState.update { it.copy(lastResult = null) }
}
