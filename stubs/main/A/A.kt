// Stands in for R8 classes of package A: A.h_2 (the outlined body of Updater.set for the composite key
// hash), A.x0_2 (a CameraControl, which the app's code reaches through X.d_2.c()) and A.v0_2
// (androidx.compose.ui.graphics.vector.PathBuilder).
package A

import androidx.camera.core.CameraControl
import androidx.compose.ui.graphics.vector.PathNode
import x0.q_2

object h_2 {
    /** Remembers [hash] and writes [value] to the current node through [setter]. */
    @JvmStatic
    fun m(hash: Int, composer: q_2, value: Int, setter: g1.h_2) {
        composer.composer.updateRememberedValue(hash)
        composer.composer.apply(value, setter)
    }
}

/** Named by an import only. */
/** The camera control of a bound camera. */
class x0_2(private val control: CameraControl) {
    /** CameraControl.setZoomRatio(ratio). */
    fun d(ratio: Float) {
        control.setZoomRatio(ratio)
    }

    /** CameraControl.setExposureCompensationIndex(index). */
    fun w(index: Int) {
        control.setExposureCompensationIndex(index)
    }
}

/**
 * PathBuilder: each call appends the real path node to [N], the list handed to the icon builder.
 * The Int the app's code constructs it with is an R8 class discriminator.
 */
class v0_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    val N: MutableList<PathNode> = ArrayList(32)

    fun n(x: Float, y: Float) = add(PathNode.MoveTo(x, y))

    fun l(x: Float, y: Float) = add(PathNode.LineTo(x, y))

    fun m(dx: Float, dy: Float) = add(PathNode.RelativeLineTo(dx, dy))

    fun j(x: Float) = add(PathNode.HorizontalTo(x))

    fun k(dx: Float) = add(PathNode.RelativeHorizontalTo(dx))

    fun q(y: Float) = add(PathNode.VerticalTo(y))

    fun r(dy: Float) = add(PathNode.RelativeVerticalTo(dy))

    fun f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))

    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

    fun o(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))

    fun d() = add(PathNode.Close)

    private fun add(node: PathNode): v0_2 {
        N.add(node)
        return this
    }
}
