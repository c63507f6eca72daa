/*
 * Shows how ElevationRepository and WeatherRepository behave when their server is unreachable and
 * when it answers. Elevation returns null on failure and asks again next time. Weather goes to the
 * network once, serves a nearby point from its cache, and reports Unavailable when a fresh
 * repository cannot reach anything.
 */
package com.lx.simplewatermarkcamera.data

import com.lx.simplewatermarkcamera.domain.WeatherSource
import com.lx.simplewatermarkcamera.standin.StandInServer
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LookupFailureTest {
    /** A port on which nothing listens until a test starts the stand-in there. */
    private val port = ServerSocket(0).use { it.localPort }

    @Test
    fun failedElevationIsNullAndRetriedNextTime() = runBlocking {
        val elevation = ElevationRepository("http://127.0.0.1:$port")
        assertNull(elevation.lookup(30.6574, 104.0659))
        val server = StandInServer.start(port)
        try {
            assertEquals(500.0, elevation.lookup(30.6574, 104.0659)!!, 0.5)
            // One request counted: the failed lookup left nothing cached, so this one went to the
            // server.
            assertEquals(1, server.requests(StandInServer.ELEVATION))
        } finally {
            server.stop()
        }
    }

    @Test
    fun weatherComesFromTheCacheThenIsUnavailableWhenTheFetchFails() = runBlocking {
        val server = StandInServer.start(0)
        try {
            val weather = WeatherRepository(server.baseUrl)
            assertEquals(WeatherSource.Network, weather.current(29.5573, 106.5774).source)
            // A slightly different point is answered from the cache, which keeps the request count
            // at 1.
            val cached = weather.current(29.5580, 106.5790)
            assertEquals(WeatherSource.Cache, cached.source)
            assertNotNull(cached.temperatureCelsius)
            assertEquals(1, server.requests(StandInServer.FORECAST))
        } finally {
            server.stop()
        }
        // A new repository starts with an empty cache, so the failed fetch has nothing to fall
        // back on.
        val failed = WeatherRepository("http://127.0.0.1:$port").current(29.5573, 106.5774)
        assertEquals(WeatherSource.Unavailable, failed.source)
        assertEquals("", failed.text)
    }
}
