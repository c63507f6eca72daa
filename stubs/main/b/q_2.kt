// Stands in for b.q_2, R8's name of androidx.activity.OnBackPressedCallback: a() = handleOnBackPressed().
package b

import back.BackState

abstract class q_2(enabled: Boolean) : BackState(enabled) {
    abstract fun a()

    override fun handleOnBackPressed() = a()
}
