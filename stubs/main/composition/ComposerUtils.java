// Stands in for composition.ComposerUtils, R8's holder of compose-runtime's updateChangedFlags, which
// Kotlin code can't name (it is published only to compiled code), so this hands on from Java.
package composition;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposerUtils {
    private ComposerUtils() {
    }

    /** The changed flags of a recomposed call: "same" bits become "different" ones. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
