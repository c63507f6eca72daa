// Stands in for back.BackState, an R8 view of androidx.activity.OnBackPressedCallback: enabled is
// isEnabled, callback its enabled-changed callback.
package back

import androidx.activity.OnBackPressedCallback

abstract class BackState(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var enabled: Boolean
        @JvmName("enabledFlag") get() = isEnabled
        @JvmName("enabledFlag") set(value) {
            isEnabled = value
        }

    /** Nothing is left to run: the real isEnabled setter already ran the enabled-changed callback. */
    val callback: (() -> Unit)? get() = null
}
