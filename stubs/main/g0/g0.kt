// Stands in for R8 names of foundation gesture code: g0.d1 (TapGestureDetectorKt: detectTapGestures with
// onLongPress and onTap) and g0.f1_2 (the per-gesture block of detectTransformGestures, run by
// y.c_2.detectTransformGestures).
package g0

import P0.c_2
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

object d1 {
    /** scope.detectTapGestures(onLongPress = onLongPress, onTap = onTap). */
    @JvmStatic
    suspend fun detectTapGestures(scope: PointerInputScope, onLongPress: (c_2) -> Unit, onTap: (c_2) -> Unit) =
        scope.detectTapGestures(onLongPress = { onLongPress(c_2(it)) }, onTap = { onTap(c_2(it)) })
}

/** Hands each transform (centroid, pan, zoom, rotation) to [onGesture]. */
class f1_2(
    @JvmField val panZoomLock: Boolean,
    @JvmField val onGesture: (c_2, c_2, Float, Float) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
)
