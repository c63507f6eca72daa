/*
 * Requests both coarse and fine location permission in a single launch of the held
 * LauncherForwarder, passing them as one string array.
 */
package com.lx.simplewatermarkcamera.feature.camera

import app.lambdas.LauncherForwarder
import kotlin.jvm.internal.Lambda

internal class RequestLocationPermissions(
    val requestLocationPermissions: LauncherForwarder,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        requestLocationPermissions.launch(
            arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
            ),
        )
    }
}
