// Stands in for the R8 names of compose-runtime's state types: x0.M0_2 (State), x0.W_2 (MutableState)
// and x0.y_2 (what compositionLocalOf builds).
package x0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf

/** A State read untyped, as the app's code reads it. */
interface M0_2 : State<Any?>

/** A MutableState read and written untyped, as the app's code uses it. */
interface W_2 : MutableState<Any?>, M0_2

/** The composition local that compositionLocalOf(policy, defaultFactory) builds. */
class y_2(defaultFactory: () -> Any?, policy: SnapshotMutationPolicy<Any?>) {
    val local: ProvidableCompositionLocal<Any?> = compositionLocalOf(policy, defaultFactory)
}
