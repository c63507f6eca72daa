// Stands in for R8 names of compose-ui vector classes: V0.d_2 (ImageVector.Builder as materialIcon{}
// uses it), V0.A_2 (VectorKt, whose `a` is DefaultFillType), V0.h_2 (PathNode.Close's holder) and the
// PathNode builders n_2 (RelativeArcTo with its radii folded) and r_2 (RelativeMoveTo with both
// offsets folded).
package V0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** A 24 x 24 dp material icon named [name]. */
class d_2(name: String, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = autoMirror,
    )

    /** ImageVector.Builder.build(). */
    fun b(): ImageVector = builder.build()

    companion object {
        /** materialPath: adds [pathData] filled with [fill] to [builder]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(builder: d_2, pathData: List<*>, fill: Brush) {
            builder.builder.addPath(pathData = pathData as List<PathNode>, fill = fill)
        }
    }
}

object A_2 {
    /** DefaultFillType (PathFillType.NonZero) as its Int value, which a value class hashes to. */
    @JvmField
    val a: Int = DefaultFillType.hashCode()
}

object h_2 {
    @JvmField
    val b: PathNode.Close = PathNode.Close
}

/** The half-lens arc of Filled.CameraAlt: radius 3.2, large positive arc, [dx] across. */
fun n_2(dx: Float): PathNode = PathNode.RelativeArcTo(3.2f, 3.2f, 0f, true, true, dx, 0f)

/** The move to the lens' left edge in Filled.CameraAlt. */
fun r_2(): PathNode = PathNode.RelativeMoveTo(-3.2f, 0f)
