package app.lambdas

import androidx.activity.OnBackPressedCallback

import kotlin.jvm.internal.Lambda

/**
 * Updates an [OnBackPressedCallback]'s enabled flag, runs an action only when the flag is set,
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
            // Kind 0 requires a LazyBackCallback payload; setting the flag runs the callback's
            // enabled-changed callback, which sees the new value.
            val state: OnBackPressedCallback = payload as LazyBackCallback
            state.isEnabled = flag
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
