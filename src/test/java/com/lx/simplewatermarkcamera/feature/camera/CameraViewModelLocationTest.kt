/*
 * Runs CameraViewModel's location path end to end. A simulated GPS location goes in, and the
 * address, altitude and weather looked up from StandInServer come out in uiState.
 * StandInSettings.pointAppAt aims the app at the server's base URL and sets or clears the address
 * key, which decides whether reverse geocoding is requested at all. Request counts on the server
 * show how many calls each lookup made.
 */
package com.lx.simplewatermarkcamera.feature.camera

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.lx.simplewatermarkcamera.domain.WeatherSource
import com.lx.simplewatermarkcamera.standin.StandInServer
import com.lx.simplewatermarkcamera.standin.StandInSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraViewModelLocationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance per test, so each test gets its own server on a free port,
     * stopped in stopServer.
     */
    private val server = StandInServer.start(0)

    @Before
    fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    @After
    fun stopServer() = server.stop()

    /** Starts location on a new view model and sends one GPS fix, 356 m north of 天安门广场. */
    private fun viewModelWithFix(starts: Int = 1): CameraViewModel {
        val vm = CameraViewModel(app)
        repeat(starts) { vm.startLocation() }
        // Runs the main-looper work queued by startLocation before the location is sent.
        shadowOf(Looper.getMainLooper()).idle()
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9087; longitude = 116.3975; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        return vm
    }

    /** Runs the main looper until [pick] finds something in the state (the lookups run on IO threads). */
    private fun <T : Any> awaitState(vm: CameraViewModel, pick: (CameraUiState) -> T?): T {
        // 400 rounds of 25 ms, about 10 seconds, before failing with the last state in the
        // message.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns from awaitState itself as soon as pick yields a value.
            pick(vm.uiState.value)?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("never reached: ${vm.uiState.value}")
    }

    @Test
    fun gpsFixGetsTheAddressAltitudeAndWeatherOfTheStandIn() {
        StandInSettings.pointAppAt(app, server.baseUrl, "test-ak")
        val vm = viewModelWithFix(starts = 2)
        // Address and altitude come from separate lookups, so the test waits for a location that
        // holds both.
        val location = awaitState(vm) { s -> s.location?.takeIf { it.address != null && it.altitudeMeters != null } }
        // The address doubles as the failure message, showing what came back if the prefix
        // differs.
        assertTrue(location.address!!, location.address!!.startsWith("北京市东城区东长安街 天安门广场北"))
        assertEquals("百度地图", location.addressProvider)
        assertEquals(44.0, location.altitudeMeters!!, 0.5)
        val weather = awaitState(vm) { it.weather }
        assertEquals(WeatherSource.Network, weather.source)
        assertTrue(weather.text.isNotEmpty() && weather.temperatureCelsius != null)
        assertTrue(vm.uiState.value.addressConfigured)
        assertEquals("百度地图", vm.uiState.value.addressProvider)
        // started twice, collected once
        assertEquals(1, server.requests(StandInServer.REVERSE_GEOCODING))
    }

    @Test
    fun withoutAnAkNoAddressIsAskedFor() {
        StandInSettings.pointAppAt(app, server.baseUrl, null)
        val vm = viewModelWithFix()
        // Only altitude is awaited, since no address will be set.
        val location = awaitState(vm) { s -> s.location?.takeIf { it.altitudeMeters != null } }
        assertNull(location.address)
        assertFalse(vm.uiState.value.addressConfigured)
        assertNull(vm.uiState.value.addressProvider)
        // No reverse-geocoding request at all: the lookup is skipped, not tried and failed.
        // Elevation still ran once.
        assertEquals(0, server.requests(StandInServer.REVERSE_GEOCODING))
        assertEquals(1, server.requests(StandInServer.ELEVATION))
    }
}
