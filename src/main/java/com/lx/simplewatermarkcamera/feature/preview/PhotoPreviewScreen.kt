/*
 * Shows a just-saved photo, with share, delete and open-album actions, and draws everything from
 * the view model's state. A LaunchedEffect asks the view model to load the SavedPhotoResult, and
 * the preview area then shows a spinner, the bitmap or a retake button, depending on that state.
 * Save errors and external-action errors are each shown once as a snackbar and then cleared in the
 * view model. Deleting goes through a confirm dialog and only calls onDeletePhoto through the
 * callback passed to the view model.
 */
package com.lx.simplewatermarkcamera.feature.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lx.simplewatermarkcamera.data.SavedPhotoResult

/**
 * onRetake defaults to onBack, so a caller that passes only onBack gets both the top-bar retake
 * icon and the empty-state button going back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoPreviewScreen(
    result: SavedPhotoResult,
    onBack: () -> Unit,
    onDeletePhoto: () -> Unit,
    onRetake: () -> Unit = onBack,
    viewModel: PreviewViewModel = viewModel(),
) {
    // State is read here on every recomposition, so each field the view model changes redraws the
    // parts that use it.
    val state = viewModel.state
    // Keyed on result, so load runs once when the screen first appears and again only when a
    // different result is passed, not on every recomposition.
    LaunchedEffect(result) { viewModel.load(result) }
    // Plain remember keeps the dialog flag across recompositions, but the flag is lost when the
    // composition is recreated.
    var showDeleteConfirm by remember { mutableStateOf(false) }

    // 保存失败提示（轻量 snackbar）
    val snackHost = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar is dismissed, and clearing happens only after that.
    // A new error arriving in the meantime restarts the effect and cancels the snackbar on screen.
    LaunchedEffect(state.saveError) {
        state.saveError?.let {
            snackHost.showSnackbar(it)
            viewModel.clearSaveError()
        }
    }
    // Same show-then-clear flow as for save errors, but kept in a separate effect so the two
    // errors never cancel each other.
    LaunchedEffect(state.externalActionError) {
        state.externalActionError?.let {
            snackHost.showSnackbar(it)
            viewModel.clearExternalActionError()
        }
    }

    // safeDrawing insets keep the bars and the content out of system bars and cutouts.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets.safeDrawing,
        snackbarHost = { SnackbarHost(snackHost) },
        topBar = {
            TopAppBar(
                title = { Text("预览（已自动保存至相册）") },
                navigationIcon = {
                    IconButton(onClick = onRetake) {
                        Icon(Icons.Default.Refresh, contentDescription = "重拍")
                    }
                },
            )
        },
    ) { pad ->
        val bitmap = state.currentBitmap

        Column(
            Modifier
                .fillMaxSize()
                .padding(pad),
        ) {
            // 预览区
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Branch order matters: while isLoading is true the spinner wins even if an old
                // bitmap is still present. With no loading and no bitmap, a retake button replaces
                // the image.
                when {
                    state.isLoading -> CircularProgressIndicator()
                    bitmap != null -> Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize(),
                    )
                    else -> IconButton(onClick = onRetake) {
                        Icon(Icons.Default.Refresh, contentDescription = "重拍")
                    }
                }
            }

            // 底部操作栏：分享 / 删除 / 打开相册
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no export URI the tap does nothing, so share is never called with a null
                // URI.
                IconButton(onClick = {
                    val uri = state.currentExportUri ?: return@IconButton
                    viewModel.shareCurrent(uri)
                }) {
                    Icon(Icons.Default.Share, contentDescription = "分享")
                }
                // This only opens the confirm dialog; nothing is deleted until the dialog's
                // confirm button is pressed.
                IconButton(onClick = { showDeleteConfirm = true }) {
                    Icon(
                        Icons.Default.Delete,
                        contentDescription = "删除",
                        tint = MaterialTheme.colorScheme.error,
                    )
                }
                IconButton(onClick = { viewModel.openAlbum() }) {
                    Icon(Icons.Default.Photo, contentDescription = "打开相册")
                }
            }
        }

        // 删除确认弹窗
        if (showDeleteConfirm) {
            // On confirm the dialog hides first, then deleteCurrentImage receives onDeletePhoto as
            // a callback, so leaving the screen happens only if the view model invokes it.
            AlertDialog(
                onDismissRequest = { showDeleteConfirm = false },
                title = { Text("删除这张照片？") },
                text = { Text("带水印版和原图会一起删除，无法恢复。") },
                confirmButton = {
                    TextButton(onClick = {
                        showDeleteConfirm = false
                        viewModel.deleteCurrentImage { onDeletePhoto() }
                    }) { Text("删除", color = MaterialTheme.colorScheme.error) }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteConfirm = false }) { Text("取消") }
                },
            )
        }
    }
}
