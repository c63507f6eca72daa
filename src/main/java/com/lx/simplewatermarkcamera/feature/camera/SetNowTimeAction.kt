/*
 * Writes the current instant, taken in the system default zone and formatted with TIME_FORMATTER,
 * into the draft through setTimeDraft.
 */
package com.lx.simplewatermarkcamera.feature.camera

import java.time.Instant
import java.time.ZoneId

import x0.W_2

internal class SetNowTimeAction(
    private val timeDraft: W_2
) : () -> Unit {
    override fun invoke() {
        setTimeDraft(
            timeDraft,
            TIME_FORMATTER.format(Instant.now().atZone(ZoneId.systemDefault()))
        )
    }
}
