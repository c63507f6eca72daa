// Stands in for Z2.e_2, R8's name of Kotlin's Function2, used without type arguments: a composable
// lambda in its compiled form.
package Z2

import x0.n_2

typealias e_2 = (n_2, Int) -> Unit
