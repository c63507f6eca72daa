// Stands in for layout.LayoutBox, R8's holder of activity-compose's BackHandler in its compiled form
// (draw = BackHandler(enabled, onBack) with an explicit composer).
package layout

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import x0.composeIn

object LayoutBox {
    @JvmStatic
    fun draw(enabled: Boolean, onBack: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composeIn(composer) { BackHandler(enabled, onBack) }
}
