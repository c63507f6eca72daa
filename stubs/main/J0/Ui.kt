// Stands in for R8 names of compose-ui types: J0.l_2 (Modifier.Companion, whose `b` is Modifier),
// J0.b_2 (Alignment.Companion, whose `W` is Alignment.Top), J0.n_2 (Modifier.Node)
// (J0.a_2, ComposedModifierKt, is in a_2.java).
package J0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object l_2 {
    @JvmField
    val b: Modifier = Modifier
}

object b_2 {
    @JvmField
    val W: Alignment.Vertical = Alignment.Top
}

abstract class n_2 : Modifier.Node()
