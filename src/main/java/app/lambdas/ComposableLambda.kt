/*
 * Two constructors tag the captured content with a kind, and invoke casts its first argument to
 * Composer, ignores the second, sets bit 0 in changedBits and dispatches on the kind.
 */
package app.lambdas

import androidx.compose.runtime.Composer

import composition.ComposerUtils

import kotlin.jvm.internal.Lambda

import layout.LayoutBox

import panelcontent.PanelContent

import panels.Panel

/** Re-invokes [LayoutBox.draw] or [Panel.show] with the captured arguments on recomposition. */
class ComposableLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val content: Any?,
    @JvmField val flag: Boolean,
    @JvmField val changedBits: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    constructor(
        flag: Boolean,
        content: () -> Unit,
        changedBits: Int,
    ) : this(0, content, flag, changedBits)

    constructor(
        content: PanelContent,
        flag: Boolean,
        changedBits: Int,
    ) : this(1, content, flag, changedBits)

    override fun invoke(
        composer: Any?,
        changed: Any?,
    ): Any? {
        composer as Composer
        val forced = 1
        // Bit 0 is forced on every call, so changedBits 6 passes on 7, and 7 stays 7.
        val merged = changedBits or forced
        // Kind 0 comes only from the () -> Unit constructor, so any other kind is the PanelContent
        // case.
        when (kind) {
            0 -> LayoutBox.draw(flag, content as () -> Unit, composer, merged)
            else -> {
                val panelChanged = ComposerUtils.updateChangedFlags(merged)
                Panel.show(content as PanelContent, flag, composer, panelChanged)
            }
        }
        return Unit
    }
}
