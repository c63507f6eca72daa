// Stands in for R8 names of compose-ui vector classes: V0.d_2 (ImageVector.Builder as materialIcon{}
// uses it), V0.h_2 (PathNode.Close's holder) and two PathNode builders of Filled.CameraAlt
// (RelativeArcTo with its radii folded, RelativeMoveTo with both offsets folded).
package V0

import androidx.compose.ui.graphics.Brush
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
    fun build(): ImageVector = builder.build()

    companion object {
        /** materialPath: adds [pathData] filled with [fill] to [builder]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: d_2, pathData: List<*>, fill: Brush) {
            builder.builder.addPath(pathData = pathData as List<PathNode>, fill = fill)
        }
    }
}

object h_2 {
    @JvmField
    val Close: PathNode.Close = PathNode.Close
}

/** The half-lens arc of Filled.CameraAlt: radius 3.2, large positive arc, [dx] across. */
fun halfLensArc(dx: Float): PathNode = PathNode.RelativeArcTo(3.2f, 3.2f, 0f, true, true, dx, 0f)

/** The move to the lens' left edge in Filled.CameraAlt. */
fun moveToLensEdge(): PathNode = PathNode.RelativeMoveTo(-3.2f, 0f)
