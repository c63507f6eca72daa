// Stands in for R8 classes of androidx.lifecycle that the inlined LiveData.observe(owner, observer)
// names: B_2 (LiveData's statics: assertMainThread), F_2 (Observer, of camera zoom states),
// u_2 (LifecycleOwner), A_2 (LiveData.ObserverWrapper) and z_2 (LiveData.LifecycleBoundObserver).
package androidx.lifecycle

import X.d_2
import androidx.camera.core.ZoomState

object B_2 {
    /** LiveData.assertMainThread(methodName). */
    @JvmStatic
    fun assertMainThread(methodName: String) = LiveData.assertMainThread(methodName)
}

/** Observer of zoom states. */
fun interface F_2 {
    fun onChanged(value: ZoomState)
}

/** The LifecycleOwner [owner], with the parts of its lifecycle that LiveData.observe reads. */
class u_2(val owner: LifecycleOwner) {
    val lifecycle: LifecycleRef = LifecycleRef()

    inner class LifecycleRef {
        /** Lifecycle.currentState. */
        fun currentState(): Lifecycle.State = owner.lifecycle.currentState

        /**
         * Lifecycle.addObserver(wrapper), the last step of LiveData.observe: the real LiveData
         * takes the observer on here, under its own lifecycle-bound wrapper.
         */
        fun addObserver(wrapper: z_2) = wrapper.liveData.observe(owner, wrapper.observer)
    }
}

/** The wrapper LiveData keeps per observer. */
abstract class A_2 {
    /** Whether this wrapper is bound to [owner]. */
    abstract fun isAttachedTo(owner: u_2): Boolean
}

/** Binds [observer] of [liveData] to the lifecycle of [owner]. */
class z_2(val liveData: d_2.ZoomData, val owner: u_2, val observer: F_2) : A_2() {
    /**
     * Compares the u_2 wrappers by identity, so two built around the same LifecycleOwner count as
     * different owners, unlike LiveData, which compares the owners themselves.
     */
    override fun isAttachedTo(owner: u_2): Boolean = owner === this.owner
}
