// Stands in for composition.Composer (androidx.compose.runtime.Composer); composition.ComposerUtils
// (updateChangedFlags) is in ComposerUtils.java.
package composition

typealias Composer = androidx.compose.runtime.Composer
