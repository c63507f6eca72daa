// Stands in for x0.d_2, R8-merged compose-runtime statics: invalidApplier() and
// set(setter, value, composer) = Updater.set(value, setter).
package x0

object d_2 {
    /** invalidApplier(): the node emitted here needs the UI applier. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    /** Updater.set: writes [value] to the current node through [setter] when it is new. */
    @JvmStatic
    fun set(setter: (Any, Any?) -> Unit, value: Any?, composer: n_2) {
        val c = (composer as q_2).composer
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, setter)
        }
    }
}
