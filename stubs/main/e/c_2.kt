// Stands in for e.c_2, R8's name of androidx.activity.result.ActivityResultLauncher: a = launch(input),
// b = unregister().
package e

import java.io.Serializable

abstract class c_2 {
    abstract fun a(input: Serializable)

    abstract fun b()
}
