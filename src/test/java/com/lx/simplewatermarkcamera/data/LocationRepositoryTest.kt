/*
 * Checks that LocationRepository.observe() holds back a low-accuracy first location and emits it
 * only once a wait passes with nothing better arriving. Collection runs on Dispatchers.Main, which
 * here is the main looper the test idles by hand, so the test decides when the location is
 * delivered and when time moves on.
 */
package com.lx.simplewatermarkcamera.data

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.lx.simplewatermarkcamera.domain.LocationSnapshot
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a GPS location with the given accuracy, stamped with the current wall clock and
     * elapsed-realtime clock.
     */
    private fun fix(accuracy: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 39.9087; longitude = 116.3975; this.accuracy = accuracy
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun aPoorFirstFixIsShownOnlyWhenNoGoodOneCameInTime() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val seen = mutableListOf<LocationSnapshot?>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { LocationRepository(app).observe().collect { seen += it } }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(500f))
        looper.idle()
        assertEquals(emptyList<LocationSnapshot?>(), seen)

        // Moving the looper clock 13 seconds lets the repository's wait run out; single() also
        // proves the 500 m reading was emitted exactly once.
        looper.idleFor(Duration.ofSeconds(13))
        assertEquals(500f, seen.single()!!.accuracyMeters)
        scope.cancel()
    }
}
