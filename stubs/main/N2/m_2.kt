// Stands in for N2.m_2, R8's name of kotlin.collections' ArraysKt: I = asList.
package N2

object m_2 {
    @JvmStatic
    fun <T> I(array: Array<T>): List<T> = array.asList()
}
