/*
 * Invokes onSetCustomTime with null in place of a parsed millisecond value.
 */
package com.lx.simplewatermarkcamera.feature.camera

internal class ClearCustomTimeAction(
    private val onSetCustomTime: (Long?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSetCustomTime.invoke(null)
    }
}
