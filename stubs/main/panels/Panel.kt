// Stands in for panels.Panel, an R8 holder of a composable in its compiled form: show(content, visible)
// draws the content while visible.
package panels

import androidx.compose.runtime.Composer
import panelcontent.PanelContent
import x0.composeIn

object Panel {
    @JvmStatic
    fun show(content: PanelContent, visible: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composeIn(composer) { if (visible) content.content() }
}
