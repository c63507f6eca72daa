// Stands in for J1.c_2, R8's name of androidx.core.content.ContextCompat: a = getMainExecutor(context).
package J1

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object c_2 {
    @JvmStatic
    fun a(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
