/*
 * Wraps onOpenLastPhoto as a no-argument action that forwards each invocation.
 */
package com.lx.simplewatermarkcamera.feature.camera

internal class OpenLastPhotoAction(
    private val onOpenLastPhoto: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onOpenLastPhoto()
    }
}
