// Stands in for J0.a_2, R8's name of compose-ui's ComposedModifierKt: materializeModifier(modifier,
// composer) = materializeModifier(composer, modifier), which Kotlin code can't name (published only to inline
// functions), so this hands on from Java.
package J0;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    /** The modifier with its composed elements materialized in the composition. */
    public static Modifier materializeModifier(Modifier modifier, x0.n_2 composer) {
        return ComposedModifierKt.materializeModifier(((x0.q_2) composer).getComposer(), modifier);
    }
}
