// Stands in for y.c_2, R8-merged statics: the Filled.Edit and Filled.Settings icon caches,
// detectTransformGestures' gesture loop and the failure a runCatching returns.
package y

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import g0.f1_2

/**
 * Nothing here assigns either icon; the library's getters build and cache each icon on first read.
 */
object c_2 {
    /** Icons.Filled.Edit, built on first use. */
    @JvmField
    var edit: ImageVector? = null

    /** Icons.Filled.Settings, built on first use. */
    @JvmField
    var settings: ImageVector? = null

    /** Runs the transform-gesture loop of [block] on [scope]. */
    @JvmStatic
    suspend fun detectTransformGestures(scope: PointerInputScope, block: f1_2) =
        scope.detectTransformGestures(block.panZoomLock) { centroid, pan, zoom, rotation ->
            block.onGesture(P0.c_2(centroid), P0.c_2(pan), zoom, rotation)
        }

    /** The failed result of a runCatching that caught [exception]. */
    @JvmStatic
    fun failure(exception: Throwable): Any = Result.failure<Unit>(exception)
}
