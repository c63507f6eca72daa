// Stands in for F0.b_2, R8's name of androidx.compose.runtime.internal.ComposableLambdaImpl: the
// composable lambdas of the ComposableSingletons objects, taken with (key, block, tracked).
package F0

import androidx.compose.foundation.layout.RowScope
import x0.n_2
import x0.q_2

/**
 * Runs [block] in a restart group keyed [key], as ComposableLambdaImpl does, and asks to be run
 * again when that group is invalidated. Takes the block with or without a row scope.
 */
class b_2 private constructor(
    private val key: Int,
    @Suppress("unused") private val tracked: Boolean,
    private val block: Any,
) : (n_2, Int) -> Unit, (RowScope, n_2, Int) -> Unit {
    constructor(key: Int, block: (n_2, Int) -> Unit, tracked: Boolean) : this(key, tracked, block)

    constructor(key: Int, block: (RowScope, n_2, Int) -> Unit, tracked: Boolean) : this(key, tracked, block)

    /**
     * tracked is ignored: unlike ComposableLambdaImpl, which records its restart scopes so that a
     * later block update invalidates them, this keeps one fixed block and tracks no scopes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: n_2, changed: Int) {
        val c = (composer as q_2).composer.startRestartGroup(key)
        (block as (n_2, Int) -> Unit)(q_2(c), changed)
        c.endRestartGroup()?.updateScope { nc, _ -> invoke(q_2(nc), changed or 1) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: n_2, changed: Int) {
        val c = (composer as q_2).composer.startRestartGroup(key)
        (block as (RowScope, n_2, Int) -> Unit)(scope, q_2(c), changed)
        c.endRestartGroup()?.updateScope { nc, _ -> invoke(scope, q_2(nc), changed or 1) }
    }
}
