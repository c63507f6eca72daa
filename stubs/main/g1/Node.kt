// Stands in for R8 names of compose-ui node types: g1.n_2 (the type of ComposeUiNode.Constructor) and
// g1.h_2 (the type of ComposeUiNode.SetCompositeKeyHash).
package g1

typealias n_2 = () -> Any

typealias h_2 = (Any, Int) -> Unit
