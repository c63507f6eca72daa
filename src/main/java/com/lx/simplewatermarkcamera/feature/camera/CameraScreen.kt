/*
 * Renders the camera screen: a 3:4 live preview driven by a CameraX LifecycleCameraController,
 * with gestures, overlays, banners, dialogs and a shutter button on top. App data arrives through
 * CameraUiState, and every change to it goes back out through the callbacks. Only view-level state
 * lives here: the focus point, exposure index, zoom values copied from the camera, and dialog
 * drafts. The camera permission is requested before the location permission, and location starts
 * only once that permission is held. The controller binds only when the camera may be used, and a
 * capture writes into the file from onCreateTempFile before reporting success or an error.
 */
package com.lx.simplewatermarkcamera.feature.camera

import android.Manifest
import android.content.Context
import android.graphics.Paint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ZoomState
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FlashAuto
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Used to format the time button's draft and the custom-time banner, and by parseTimeOrNull to
 * read text back, so formatted text parses again unchanged. The locale is fixed, so the output
 * does not follow the device locale, and HH gives a 24-hour clock.
 */
internal val TIME_FORMATTER: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

/**
 * Reads everything from uiState and reports user actions through the callbacks. For each capture
 * it first asks onCreateTempFile for a target file and calls onCapturing(true), then calls
 * onCaptured or onCaptureError from CameraX. The screen never sets capturing back to false itself.
 * The shutter stays disabled until uiState.isCapturing becomes false.
 */
@Composable
fun CameraScreen(
    uiState: CameraUiState,
    onOpenSettings: () -> Unit,
    onCaptured: (File) -> Unit,
    onCreateTempFile: () -> File,
    onCapturing: (Boolean) -> Unit,
    onCaptureError: (String?) -> Unit,
    onStartLocation: () -> Unit,
    onCycleFlash: () -> Unit,
    onOpenLastPhoto: () -> Unit,
    onUpdateNote: (String) -> Unit,
    onSetCustomTime: (Long?) -> Unit,
    onToggleCamera: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read once when first composed. After that it changes only in the permission launcher's
    // result callback.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED
        )
    }
    // Either fine or coarse location counts as granted, through hasAnyLocationPermission.
    var hasLocationPermission by remember { mutableStateOf(hasAnyLocationPermission(context)) }

    // The result is ORed with a fresh permission check, so a permission that is already held still
    // counts as granted whatever the launcher reports.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        hasCameraPermission = granted || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    // Holding either location permission is enough; an approximate-only grant still sets the flag.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        hasLocationPermission = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true ||
            hasAnyLocationPermission(context)
    }

    // Keyed only on the camera permission, so the camera request comes first. The location request
    // is launched only on a later run, after the camera is granted, so two system dialogs are
    // never queued together. If the camera is denied, this effect does not run again, and
    // CameraPermissionPrompt's button must launch the request.
    LaunchedEffect(hasCameraPermission) {
        if (!hasCameraPermission) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else if (!hasLocationPermission) {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
    }

    // Runs whenever the flag changes and calls onStartLocation each time it becomes true. Because
    // the call sits in an effect and not in the composition body, recomposition alone does not
    // repeat it.
    LaunchedEffect(hasLocationPermission) {
        if (hasLocationPermission) {
            onStartLocation()
        }
    }

    // Set from the AndroidView factory. focusOnTap needs it for the metering point factory. While
    // it is null, taps move the ring but start no metering.
    var previewView by remember { mutableStateOf<PreviewView?>(null) }
    // Stored in the gesture overlay's pixel coordinates. Null hides the ring, the exposure handle,
    // the lock button and both badges.
    var focusPoint by remember { mutableStateOf<Offset?>(null) }
    var focusLocked by remember { mutableStateOf(false) }
    // Filled from the camera's exposure state by applyFocus, so it stays null until the first tap
    // or long press. While it is null the exposure handle ignores drags.
    var evRange by remember { mutableStateOf<IntRange?>(null) }
    var evIndex by remember { mutableStateOf(0) }
    var evStep by remember { mutableStateOf(0f) }
    // Holds the signed drag distance in pixels that has not yet turned into a whole exposure step.
    var evDragAccum by remember { mutableStateOf(0f) }
    var evDragging by remember { mutableStateOf(false) }
    var showNoteDialog by remember { mutableStateOf(false) }
    var noteDraft by remember { mutableStateOf("") }
    var showTimeDialog by remember { mutableStateOf(false) }
    var timeDraft by remember { mutableStateOf("") }
    // The tap detector below is keyed only on the controller, so its lambdas are not rebuilt.
    // Reading through this State object gives the current note and not the one from first
    // composition.
    val latestNoteForDrafting = rememberUpdatedState(uiState.config.note)
    // These three values copy the camera's ZoomState through the observer below. The default
    // maximum of 3 applies only until the first state arrives.
    var zoomRatio by remember { mutableStateOf(1f) }
    var minZoom by remember { mutableStateOf(1f) }
    var maxZoom by remember { mutableStateOf(3f) }

    // Created once per composition, so the initial capture mode and flash mode come from the first
    // uiState only. Later changes to either reach the camera only through the effects below.
    val cameraController = remember {
        LifecycleCameraController(context).apply {
            setEnabledUseCases(CameraController.IMAGE_CAPTURE)
            setImageCaptureMode(
                if (uiState.config.fastCapture) ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
                else ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
            )
            setImageCaptureFlashMode(uiState.flashMode)
        }
    }

    // Flash mode ON also keeps the torch lit, so the light is visible in the preview as well as at
    // capture.
    val torchOn = uiState.flashMode == ImageCapture.FLASH_MODE_ON
    // Runs again after a permission change, a flash change or a camera switch. cameraControl stays
    // null until the controller is bound, so the safe call does nothing then. runCatching absorbs
    // exceptions thrown by the torch call itself.
    LaunchedEffect(hasCameraPermission, uiState.flashMode, uiState.isFrontCamera) {
        if (!hasCameraPermission) return@LaunchedEffect
        // Give the camera time to bind before touching flash and torch.
        delay(350)
        cameraController.setImageCaptureFlashMode(uiState.flashMode)
        if (cameraController.cameraInfo?.hasFlashUnit() == true) {
            runCatching { cameraController.cameraControl?.enableTorch(torchOn) }
        }
    }
    // Also runs on first composition, so the selector matches uiState before the first frame.
    // Setting a new selector on a bound controller makes CameraX switch to the other lens.
    LaunchedEffect(uiState.isFrontCamera) {
        cameraController.cameraSelector = if (uiState.isFrontCamera) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
    }
    // The first run only repeats the mode set at creation. Later runs apply changes to the
    // fastCapture setting.
    LaunchedEffect(uiState.config.fastCapture) {
        cameraController.setImageCaptureMode(
            if (uiState.config.fastCapture) ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
            else ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
        )
    }
    // The observer is registered with lifecycleOwner, so updates stop when that lifecycle is
    // destroyed. It is also removed on dispose, so a change of key does not leave two observers
    // writing the zoom state.
    DisposableEffect(cameraController, lifecycleOwner) {
        val zoomObserver = Observer<ZoomState> { state ->
            zoomRatio = state.zoomRatio
            minZoom = state.minZoomRatio
            maxZoom = state.maxZoomRatio
        }
        cameraController.zoomState.observe(lifecycleOwner, zoomObserver)
        onDispose { cameraController.zoomState.removeObserver(zoomObserver) }
    }
    // An unlocked focus ring disappears after a short while.
    // While the exposure handle is dragged it stays; the wait starts again when the drag ends.
    LaunchedEffect(focusPoint, focusLocked, evDragging) {
        // All three values are keys, so any change cancels a pending delay. A new tap restarts the
        // full 1200 ms, while a lock or an ongoing drag keeps the ring on screen.
        if (focusPoint != null && !focusLocked && !evDragging) {
            delay(1200)
            focusPoint = null
        }
    }
    // Binds only while the camera permission is held. onDispose unbinds when the permission, owner
    // or controller changes and when the screen leaves the composition. cameraInfo and
    // cameraControl are null until this binding has taken effect.
    DisposableEffect(lifecycleOwner, hasCameraPermission, cameraController) {
        if (hasCameraPermission) {
            cameraController.bindToLifecycle(lifecycleOwner)
        }
        onDispose { cameraController.unbind() }
    }

    // Ticks once a second for the watermark preview. The State object itself is passed on, so
    // CameraScreen never reads its value here.
    val nowState = produceState(initialValue = Instant.now()) {
        while (true) {
            delay(1000)
            value = Instant.now()
        }
    }

    // Moves the focus ring, meters at the given point and reloads the exposure range.
    fun applyFocus(offset: Offset, lock: Boolean) {
        focusPoint = offset
        focusLocked = lock
        // Clears any leftover drag remainder from the previous point, so a new point starts with
        // no partial step.
        evDragAccum = 0f
        focusOnTap(previewView, cameraController, offset, lock)
        // Read right after metering is requested. If the camera is not bound yet, cameraInfo is
        // null and the previous range, index and step stay.
        cameraController.cameraInfo?.exposureState?.let { exposure ->
            val range = exposure.exposureCompensationRange
            // Turns the platform Range into a Kotlin IntRange for coerceIn. For example, lower -12
            // and upper 12 become -12..12.
            evRange = range.lower..range.upper
            evIndex = exposure.exposureCompensationIndex
            // The step is the EV change per index, taken from a Rational as a float. With a step
            // of 1/3 and an index of 3, the badges show +1.0.
            evStep = exposure.exposureCompensationStep.toFloat()
        }
    }

    Scaffold { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(Color.Black)
        ) {
            // The preview, gesture overlay, focus controls and watermark canvas all share this
            // centred 3:4 box. Their offsets therefore use one coordinate space.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(3f / 4f)
            ) {
                if (hasCameraPermission) {
                    // The factory runs once when the view is first created, and it stores the
                    // PreviewView so focusOnTap can use it.
                    AndroidView(
                        factory = { previewContext ->
                            PreviewView(previewContext).apply {
                                controller = cameraController
                                previewView = this
                            }
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                    // A transparent layer over the preview that catches gestures. It has two
                    // pointerInput blocks, one for pinches and one for taps, both on the same box.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(cameraController) {
                                // Each pinch event multiplies the current ratio by that event's
                                // scale. For example, a ratio of 2 and a scale of 1.2 give 2.4,
                                // clamped to the camera's limits. zoomRatio is a delegated state,
                                // so each event reads its current value.
                                detectTransformGestures { _, _, zoom, _ ->
                                    val target = (zoomRatio * zoom).coerceIn(minZoom, maxZoom)
                                    cameraController.setZoomRatio(target)
                                }
                            }
                            .pointerInput(cameraController) {
                                // With onDoubleTap set, Compose reports a single tap only after
                                // the double-tap timeout passes. A double tap opens the note
                                // dialog, a long press focuses and locks, and a single tap focuses
                                // without locking.
                                detectTapGestures(
                                    onDoubleTap = {
                                        noteDraft = latestNoteForDrafting.value
                                        showNoteDialog = true
                                    },
                                    onLongPress = { offset -> applyFocus(offset, true) },
                                    onTap = { offset -> applyFocus(offset, false) }
                                )
                            }
                    )

                    focusPoint?.let { point ->
                        val ringSize = 78.dp
                        // The ring is centred on the tap point. At density 3 the 78 dp ring is 234
                        // px, so its top-left corner sits 117 px up and left of the point.
                        val ringSizePx = with(LocalDensity.current) { ringSize.toPx() }
                        // The ring and its icons turn to the highlight colour while focus and
                        // exposure are locked.
                        val focusColor = if (focusLocked) Color(0xFFFFC53D) else Color.White

                        Canvas(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .offset {
                                    IntOffset(
                                        (point.x - ringSizePx / 2).roundToInt(),
                                        (point.y - ringSizePx / 2).roundToInt()
                                    )
                                }
                                .size(ringSize)
                        ) {
                            drawCircle(color = focusColor, style = Stroke(width = 2.dp.toPx()))
                        }

                        // Exposure handle: dragging up or down steps the exposure compensation.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .offset {
                                    // Places the 32 dp handle 4 dp to the right of the ring,
                                    // centred vertically on the tap point by moving it up half its
                                    // height.
                                    IntOffset(
                                        (point.x + ringSizePx / 2 + 4.dp.toPx()).roundToInt(),
                                        (point.y - 16.dp.toPx()).roundToInt()
                                    )
                                }
                                .size(32.dp)
                                .pointerInput(evRange) {
                                    // The detector restarts when evRange changes and returns at
                                    // once while it is null. No drag is handled before the first
                                    // exposure read.
                                    val range = evRange ?: return@pointerInput
                                    // evDragging pauses the ring's hide timer during a drag. It is
                                    // cleared on end and on cancel, which restarts the timer.
                                    detectVerticalDragGestures(
                                        onDragStart = { evDragging = true },
                                        onDragEnd = { evDragAccum = 0f; evDragging = false },
                                        onDragCancel = { evDragging = false },
                                        onVerticalDrag = { change, dragAmount ->
                                            change.consume()
                                            evDragAccum -= dragAmount
                                            val stepPx = 20.dp.toPx()
                                            val steps = (evDragAccum / stepPx).toInt()
                                            if (steps != 0) {
                                                // Upward drags give a negative dragAmount, so
                                                // subtracting it makes upward drags positive. Every
                                                // 20 dp is one step, and the rest is kept for later.
                                                // At density 2, stepPx is 40, so a 95 px upward drag
                                                // gives 2 steps and leaves 15. toInt truncates
                                                // toward zero, so downward drags behave the same.
                                                evDragAccum -= steps * stepPx
                                                // Clamped to the camera's range. The new index is
                                                // kept locally and is not read back from the camera.
                                                val newIndex = (evIndex + steps).coerceIn(range.first, range.last)
                                                evIndex = newIndex
                                                cameraController.cameraControl?.setExposureCompensationIndex(newIndex)
                                            }
                                        }
                                    )
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                Icons.Filled.WbSunny,
                                contentDescription = "上下拖动调整曝光",
                                modifier = Modifier.size(20.dp),
                                tint = focusColor
                            )
                        }

                        // The lock button sits 36 dp left of the ring. A click runs applyFocus
                        // again at the same point with the lock flipped, so metering starts over
                        // at that point.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .offset {
                                    IntOffset(
                                        (point.x - ringSizePx / 2 - 36.dp.toPx()).roundToInt(),
                                        (point.y - 16.dp.toPx()).roundToInt()
                                    )
                                }
                                .size(32.dp)
                                .clickable { applyFocus(point, !focusLocked) },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                if (focusLocked) Icons.Filled.Lock else Icons.Filled.LockOpen,
                                contentDescription = if (focusLocked) "解除锁定" else "锁定对焦与曝光",
                                modifier = Modifier.size(18.dp),
                                tint = focusColor
                            )
                        }

                        // Shown only when the index is non-zero and the step is known. Locale.US
                        // keeps a dot as the decimal mark, and only positives get a plus sign. For
                        // example, index -2 with step 0.5 shows -1.0.
                        if (evIndex != 0 && evStep > 0f) {
                            val ev = evIndex * evStep
                            Text(
                                (if (ev > 0f) "+" else "") + String.format(Locale.US, "%.1f", ev),
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .offset {
                                        IntOffset(
                                            (point.x - ringSizePx / 2).roundToInt(),
                                            (point.y + ringSizePx / 2 + 4.dp.toPx()).roundToInt()
                                        )
                                    }
                                    .background(Color(0xFFFFC53D), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 4.dp, vertical = 1.dp),
                                color = Color(0xFF1A1206),
                                style = MaterialTheme.typography.labelSmall
                            )
                        }

                        // The locked label sits 24 dp above the top of the ring.
                        if (focusLocked) {
                            Text(
                                "AE/AF 已锁定",
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .offset {
                                        IntOffset(
                                            (point.x - ringSizePx / 2).roundToInt(),
                                            (point.y - ringSizePx / 2 - 24.dp.toPx()).roundToInt()
                                        )
                                    }
                                    .background(Color(0xFFFFC53D), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = Color(0xFF1A1206),
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }

                    // Live preview of the watermark that will be stamped on the photo.
                    Canvas(modifier = Modifier.matchParentSize()) {
                        // WatermarkPreviewDraw returns a function that is applied to this canvas's
                        // DrawScope.
                        WatermarkPreviewDraw(uiState, nowState)(this)
                    }
                } else {
                    // Without the camera permission, a prompt replaces the preview, and its button
                    // launches the camera request again.
                    CameraPermissionPrompt(
                        onRequest = { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
                    )
                }
            }

            // The top bar is right-aligned over the preview.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onToggleCamera) {
                    Icon(
                        Icons.Filled.Cameraswitch,
                        contentDescription = if (uiState.isFrontCamera) "切换到后置摄像头" else "切换到前置摄像头",
                        tint = Color.White
                    )
                }
                // The draft starts from the custom time if one is set, or else from the current
                // time. It uses TIME_FORMATTER in the system zone, so it parses back unchanged.
                IconButton(
                    onClick = {
                        val millis = uiState.customTimeMillis ?: System.currentTimeMillis()
                        timeDraft = TIME_FORMATTER.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
                        showTimeDialog = true
                    }
                ) {
                    // The icon takes the highlight colour while a custom time is active.
                    Icon(
                        Icons.Filled.Schedule,
                        contentDescription = "自定义时间",
                        tint = if (uiState.customTimeMillis != null) Color(0xFFFFC53D) else Color.White
                    )
                }
                // Each opening starts the draft from the saved note, so earlier unconfirmed edits
                // are dropped.
                IconButton(
                    onClick = {
                        noteDraft = uiState.config.note
                        showNoteDialog = true
                    }
                ) {
                    Icon(Icons.Filled.Edit, contentDescription = "备注", tint = Color.White)
                }
                // Modes other than ON and AUTO show the off icon.
                IconButton(onClick = onCycleFlash) {
                    Icon(
                        when (uiState.flashMode) {
                            ImageCapture.FLASH_MODE_ON -> Icons.Filled.FlashOn
                            ImageCapture.FLASH_MODE_AUTO -> Icons.Filled.FlashAuto
                            else -> Icons.Filled.FlashOff
                        },
                        contentDescription = "闪光灯",
                        tint = Color.White
                    )
                }
                IconButton(onClick = onOpenSettings) {
                    Icon(Icons.Filled.Settings, contentDescription = "设置", tint = Color.White)
                }
            }

            val location = uiState.location
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 56.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Warns when the configuration wants location data but none has arrived yet,
                // whether or not the permission is held.
                if (uiState.config.needsLocation && location == null) {
                    Text(
                        "此时拍照将不含经纬度 / 地址 / 海拔",
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .background(Color(0xFFFFC53D), RoundedCornerShape(6.dp))
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        color = Color(0xFF1A1206),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // Uses the same EV formula as the badge near the ring. A tap resets both the local
                // index and the camera to zero.
                if (evIndex != 0 && evStep > 0f) {
                    val ev = evIndex * evStep
                    Text(
                        "曝光 ${if (ev > 0f) "+" else ""}${String.format(Locale.US, "%.1f", ev)} · 点此复位",
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .background(Color(0xFFFFC53D), RoundedCornerShape(6.dp))
                            .clickable {
                                evIndex = 0
                                cameraController.cameraControl?.setExposureCompensationIndex(0)
                            }
                            .padding(horizontal = 10.dp, vertical = 3.dp),
                        color = Color(0xFF1A1206),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // Shown while a custom time is set. A tap sends null, which clears it.
                uiState.customTimeMillis?.let { millis ->
                    Text(
                        "时间 " + TIME_FORMATTER.format(
                            Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())
                        ) + " · 点此恢复",
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .background(Color(0xFFFFC53D), RoundedCornerShape(6.dp))
                            .clickable { onSetCustomTime(null) }
                            .padding(horizontal = 10.dp, vertical = 3.dp),
                        color = Color(0xFF1A1206),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            // A progress pill shown while uiState.isProcessing is true.
            if (uiState.isProcessing) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(20.dp))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                    Text(
                        "正在生成水印…",
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // Blank or whitespace-only status text hides the message.
            if (uiState.status.isNotBlank()) {
                Text(
                    uiState.status,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Preset zoom steps the current camera actually supports.
            val zoomOptions = remember(minZoom, maxZoom) {
                // Keeps presets within 0.01 of the camera's limits, so that small float
                // differences in the reported limits do not drop a preset. With a range of 0.6 to
                // 10 the options are 1, 2 and 3. If none fit, a lone 1x is shown.
                listOf(0.5f, 1f, 2f, 3f)
                    .filter { it >= minZoom - 0.01f && it <= maxZoom + 0.01f }
                    .ifEmpty { listOf(1f) }
            }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 104.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                for (option in zoomOptions) {
                    // A preset is highlighted when the live ratio is within 0.05 of it, so 1.97
                    // highlights 2x.
                    val selected = abs(zoomRatio - option) < 0.05f
                    // Values below 1 keep their decimal, as in 0.5x, and the rest show as whole
                    // numbers. A tap sets that ratio directly, and the observer then updates
                    // zoomRatio.
                    Text(
                        if (option < 1f) "${option}x" else "${option.toInt()}x",
                        modifier = Modifier
                            .background(
                                if (selected) Color.White else Color.Black.copy(alpha = 0.45f),
                                CircleShape
                            )
                            .clickable { cameraController.setZoomRatio(option) }
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        color = if (selected) Color.Black else Color.White,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }

            // Shown only after a result exists. A tap calls onOpenLastPhoto, and Coil loads the
            // watermarked URI.
            uiState.lastResult?.let { result ->
                AsyncImage(
                    model = result.watermarkedUri,
                    contentDescription = "查看刚拍的照片",
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 20.dp, bottom = 46.dp)
                        .size(56.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .border(2.dp, Color.White.copy(alpha = 0.9f), RoundedCornerShape(10.dp))
                        .clickable { onOpenLastPhoto() },
                    contentScale = ContentScale.Crop
                )
            }

            if (showTimeDialog) {
                // Blank text counts as valid and confirms as null, which clears the custom time.
                // Text that does not parse disables confirm and marks the field as an error.
                // Cancel empties the draft.
                val timeValid = timeDraft.isBlank() || parseTimeOrNull(timeDraft) != null
                AlertDialog(
                    onDismissRequest = { showTimeDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                onSetCustomTime(parseTimeOrNull(timeDraft))
                                showTimeDialog = false
                            },
                            enabled = timeValid
                        ) {
                            Text("确定")
                        }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                timeDraft = ""
                                showTimeDialog = false
                            }
                        ) {
                            Text("取消")
                        }
                    },
                    title = { Text("自定义拍摄时间") },
                    text = {
                        OutlinedTextField(
                            value = timeDraft,
                            onValueChange = { timeDraft = it },
                            singleLine = true,
                            isError = !timeValid,
                            placeholder = { Text("yyyy-MM-dd HH:mm:ss") }
                        )
                    }
                )
            }

            // Confirm sends the draft to onUpdateNote, while cancel or dismiss leaves the saved
            // note unchanged.
            if (showNoteDialog) {
                AlertDialog(
                    onDismissRequest = { showNoteDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                onUpdateNote(noteDraft)
                                showNoteDialog = false
                            }
                        ) {
                            Text("确定")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showNoteDialog = false }) {
                            Text("取消")
                        }
                    },
                    title = { Text("备注") },
                    text = {
                        OutlinedTextField(
                            value = noteDraft,
                            onValueChange = { noteDraft = it }
                        )
                    }
                )
            }

            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Offers the location request again only when the configuration needs location and
                // neither location permission is held.
                if (uiState.config.needsLocation && !hasLocationPermission) {
                    Button(
                        onClick = {
                            locationPermissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            )
                        }
                    ) {
                        Text("开启定位")
                    }
                }
                // Each press gets a new file from onCreateTempFile and marks capturing before
                // takePicture starts. Callbacks run on the main executor, so state updates and
                // callbacks happen on the main thread.
                Button(
                    onClick = {
                        val file = onCreateTempFile()
                        onCapturing(true)
                        val options = ImageCapture.OutputFileOptions.Builder(file).build()
                        cameraController.takePicture(
                            options,
                            ContextCompat.getMainExecutor(context),
                            object : ImageCapture.OnImageSavedCallback {
                                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                                    // On success the same file passed to the output options is
                                    // handed on. outputFileResults is not read.
                                    onCaptured(file)
                                }

                                override fun onError(exception: ImageCaptureException) {
                                    // The exception message may be null, and it is passed on as it
                                    // is.
                                    onCaptureError(exception.message)
                                }
                            }
                        )
                    },
                    enabled = hasCameraPermission && !uiState.isCapturing
                ) {
                    Text(if (uiState.isCapturing) "拍摄中…" else "拍照")
                }
            }
        }
    }
}

/**
 * Fills the preview box with an explanation and a single button that triggers onRequest.
 */
@Composable
private fun CameraPermissionPrompt(onRequest: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            "需要相机权限才能拍照",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            "定位权限是可选的；拒绝定位后仍可拍照，只是不显示地点、经纬度和海拔。",
            color = Color.White.copy(alpha = 0.8f)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Button(onClick = onRequest) {
            Text("授予权限")
        }
    }
}

internal fun focusOnTap(previewView: PreviewView?, controller: LifecycleCameraController, offset: Offset, lock: Boolean) {
    if (previewView == null) return
    // The tap offset is in the preview's own pixel space, because the gesture box fills the same
    // parent as the PreviewView. A size of 0.15 sets the metering region as a fraction of the
    // preview. Focus, exposure and white balance are all taken at that point.
    // A lock holds them until the next focus; otherwise the camera lets go after a few seconds.
    val point = previewView.meteringPointFactory.createPoint(offset.x, offset.y, 0.15f)
    // cameraControl is null before binding, so nothing happens then. The returned future is not
    // observed, so the outcome of metering is not reported.
    controller.cameraControl?.startFocusAndMetering(
        FocusMeteringAction.Builder(
            point,
            FocusMeteringAction.FLAG_AF or
                FocusMeteringAction.FLAG_AE or
                FocusMeteringAction.FLAG_AWB
        ).apply { if (lock) disableAutoCancel() }.build()
    )
}

/**
 * Returns true if either fine or coarse location is granted.
 */
private fun hasAnyLocationPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == android.content.pm.PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
}

/**
 * Turns dialog text into epoch milliseconds in the system zone, or returns null. Blank text gives
 * null, which the caller treats as clearing the custom time.
 */
internal fun parseTimeOrNull(text: String): Long? {
    if (text.isBlank()) return null
    return runCatching {
        // Surrounding spaces are trimmed, but the text must otherwise match the pattern in full.
        // Text such as "abc", or text without seconds, throws, and runCatching turns that into
        // null.
        val ldt = LocalDateTime.parse(text.trim(), TIME_FORMATTER)
        ldt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }.getOrNull()
}
