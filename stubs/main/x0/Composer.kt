// Stands in for the R8 names of compose-runtime's composer types: x0.n_2 (androidx.compose.runtime.Composer,
// as a declared type), x0.q_2 (androidx.compose.runtime.ComposerImpl, which the app's code casts to
// and calls by its member names), x0.m_2 (Composer.Companion, whose Empty is Composer.Empty's marker) and
// x0.Q_2 (R8-merged: its static structuralEqualityPolicy, its instance the Empty marker).
@file:OptIn(InternalComposeApi::class)

package x0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SnapshotMutationPolicy

/** The composer as the app's code declares it; every caller casts it to [q_2]. */
interface n_2

/**
 * Wraps the real [composer] under the member names the app's code calls. Real Compose code wraps
 * its current composer with `q_2(currentComposer)` to run a composable in its compiled form.
 */
class q_2(val composer: Composer) : n_2 {
    /** Composer.skipping. */
    fun skipping(): Boolean = composer.skipping

    /** Composer.skipToGroupEnd(). */
    fun skipToGroupEnd() = composer.skipToGroupEnd()

    /** Composer.startReplaceGroup(key). */
    fun startReplaceGroup(key: Int) = composer.startReplaceGroup(key)

    /**
     * Ends the innermost group: a node started by [startReusableNode] when [isNode], else a group
     * started by [startReplaceGroup].
     */
    fun end(isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceGroup()

    /** Composer.rememberedValue(), with Composer.Empty seen as [m_2.Empty]. */
    fun rememberedValue(): Any? = composer.rememberedValue().let { if (it === Composer.Empty) m_2.Empty else it }

    /** Composer.updateRememberedValue(value). */
    fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)

    /** Composer.changed(value). */
    fun changed(value: Any?): Boolean = composer.changed(value)

    /** Composer.compoundKeyHash. */
    val compoundKeyHash: Int get() = composer.compoundKeyHash

    /** Composer.currentCompositionLocalMap. */
    fun currentCompositionLocalMap(): CompositionLocalMap = composer.currentCompositionLocalMap

    /** Composer.applier. */
    val applier: Applier<*> get() = composer.applier

    /** Composer.startReusableNode(). */
    fun startReusableNode() = composer.startReusableNode()

    /** Composer.inserting. */
    val inserting: Boolean get() = composer.inserting

    /** Composer.createNode(factory). */
    fun createNode(factory: () -> Any) = composer.createNode(factory)

    /** Composer.useNode(). */
    fun useNode() = composer.useNode()
}

/** Composer.Companion: [Empty] stands for Composer.Empty, which [q_2.rememberedValue] returns as this marker. */
object m_2 {
    /**
     * A Q_2 object of its own, unlike the library, where Composer.Empty is itself the marker: only
     * values read through q_2.rememberedValue turn into it, and a raw Composer.rememberedValue()
     * never equals it.
     */
    @JvmField
    val Empty: Q_2 = Q_2()
}

/** R8-merged holder of the structural equality policy; its one instance is [m_2.Empty]. */
class Q_2 internal constructor() {
    companion object {
        @JvmField
        val structuralEqualityPolicy: SnapshotMutationPolicy<Any?> = androidx.compose.runtime.structuralEqualityPolicy()
    }
}

/**
 * Runs [content] in the composition of [composer]. A composable lambda compiles to
 * (Composer, Int) -> Unit; changed = 1 forces it to run.
 */
@Suppress("UNCHECKED_CAST")
internal fun composeIn(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

/** Runs [content] in the composition of the wrapped composer. */
internal fun n_2.compose(content: @Composable () -> Unit) = composeIn((this as q_2).composer, content)
