// Stands in for panelcontent.PanelContent, an R8 class whose members nothing names: the content a
// panels.Panel shows.
package panelcontent

import androidx.compose.runtime.Composable

class PanelContent(val content: @Composable () -> Unit)
