/*
 * Compose modifier node with two settable Function1 fields, contentNode and overlayNode. It
 * defines no behavior of its own beyond Modifier.Node.
 */
package input.rotary;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;

import kotlin.jvm.functions.Function1;

public final class ViewNodeHolder extends Modifier.Node implements DelegatableNode {
    public Function1 contentNode;
    public Function1 overlayNode;
}
