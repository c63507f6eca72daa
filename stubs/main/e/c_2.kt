// Stands in for e.c_2, R8's name of androidx.activity.result.ActivityResultLauncher: launch(input) and
// unregister().
package e

import java.io.Serializable

abstract class c_2 {
    /**
     * Takes only a Serializable, where the library's launcher takes its generic input type.
     */
    abstract fun launch(input: Serializable)

    abstract fun unregister()
}
