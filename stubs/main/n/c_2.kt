// Stands in for n.c_2, R8's name of androidx.arch.core.internal.SafeIterableMap.Entry, the entry of a
// LiveData's observer list (see X.d_2.ZoomData.ObserverMap).
package n

import androidx.lifecycle.F_2
import androidx.lifecycle.z_2

/** One observer and its wrapper, linked both ways. */
class c_2(@JvmField val key: F_2, @JvmField val value: z_2) {
    /** mNext. */
    @JvmField
    var next: c_2? = null

    /** mPrevious. */
    @JvmField
    var previous: c_2? = null
}
