// Stands in for M2.n_2, R8's name of kotlin.Unit: a is its one instance.
package M2

object n_2 {
    @JvmField
    val a: n_2 = this
}
