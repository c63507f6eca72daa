// Stands in for R8 names of Kotlin's function interfaces: Z2.a_2 (Function0), Z2.c_2 (Function1) and
// Z2.e_2 (Function2, used without type arguments: a composable lambda of the decompiled code).
package Z2

import x0.n_2

interface a_2 : () -> Any?

interface c_2 : (Any?) -> Any?

typealias e_2 = (n_2, Int) -> Unit
