// Stands in for app.camera.ObjectHelpers, the R8-outlined pieces of Kotlin data classes' generated
// hashCode() and toString() that app.padding and input.rotary value classes call.
package app.camera

object ObjectHelpers {
    /** One hashCode step: (hash + value's hash) * multiplier. */
    @JvmStatic
    fun combineHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** One hashCode step: (hash + value's hash) * multiplier. */
    @JvmStatic
    fun combineHashLong(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** The end of toString(): appends [value] and [end]. */
    @JvmStatic
    fun finishToString(sb: StringBuilder, value: Float, end: Char): String = sb.append(value).append(end).toString()

    /** The end of toString(): appends [value] and [end]. */
    @JvmStatic
    fun finishToStringInt(sb: StringBuilder, value: Int, end: Char): String = sb.append(value).append(end).toString()
}
