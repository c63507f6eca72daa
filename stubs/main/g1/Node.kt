// Stands in for R8 names of compose-ui node types: g1.n_2 (the type of ComposeUiNode.Constructor),
// g1.h_2 (the type of ComposeUiNode.SetCompositeKeyHash) and g1.l_2 (a node interface that
// input.rotary.ViewNodeHolder implements without overriding anything).
package g1

import androidx.compose.ui.node.DelegatableNode

typealias n_2 = () -> Any

typealias h_2 = (Any, Int) -> Unit

interface l_2 : DelegatableNode
