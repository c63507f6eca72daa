// Stands in for dimens.Dimens, an R8 constant holder: ZERO is the packed value with every component 0.
package dimens

object Dimens {
    @JvmField
    val ZERO: Long = 0L
}
