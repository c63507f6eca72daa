package app.lambdas

import back.BackState

import kotlin.jvm.internal.Lambda

/**
 * Updates a [BackState]'s enabled flag, runs an action only when the flag is set,
 * or hands the negated flag to a callback, depending on [kind].
 */
class ConditionalAction(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val flag: Boolean,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * This constructor always selects kind 1, the run-only-when-flag-set branch.
     */
    constructor(payload: () -> Any?, flag: Boolean) : this(1, payload, flag)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0 requires a LazyBackCallback payload; the flag is set before the callback
            // runs, so the callback sees the new value.
            val state: BackState = payload as LazyBackCallback
            state.enabled = flag
            state.callback?.invoke()
            Unit
        }
        1 -> {
            if (flag) (payload as () -> Any?).invoke()
            Unit
        }
        else -> {
            (payload as (Boolean) -> Any?).invoke(flag.not())
            Unit
        }
    }
}
