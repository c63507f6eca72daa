package com.lx.simplewatermarkcamera.data

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Minimal elevation client backed by the keyless Open-Meteo elevation
 * endpoint.
 *  - Hand-rolled HttpURLConnection + a tiny regex for one numeric lookup.
 *  - In-memory cache keyed on coordinates rounded to ~1 km (%.2f).
 *  - Network and parse failures return null instead of throwing, so the
 *    elevation block is simply omitted.
 */
class ElevationRepository(private val baseUrl: String = "https://api.open-meteo.com") {

    data class CacheEntry(val elevation: Double, val expiresAt: Long)

    private val mutex = Mutex()
    private val cache = HashMap<String, CacheEntry>()

    /** Returns the elevation for (lat, lon), or `null` on failure. */
    suspend fun lookup(latitude: Double, longitude: Double): Double? {
        /**
         * The key rounds to 2 decimals while the request uses 4, so the first point fetched
         * answers for its whole cell. For example, 47.1234,8.4567 becomes the key "47.12,8.46".
         */
        val key = gridKey(latitude, longitude)
        /**
         * Taken before the fetch, so the TTL counts from when the lookup started.
         */
        val now = System.currentTimeMillis()
        mutex.withLock {
            cache[key]?.let { entry ->
                if (entry.expiresAt > now) return entry.elevation
                cache.remove(key)
            }
        }
        /**
         * Runs outside the lock so slow network calls don't block other lookups, and concurrent
         * misses on one key may each fetch. Failures are never cached, so the next call retries.
         */
        val elevation = fetch(latitude, longitude) ?: return null
        mutex.withLock {
            cache[key] = CacheEntry(elevation, now + CACHE_TTL_MS)
            // Cheap bound so a long-lived process can't grow the map forever.
            if (cache.size > MAX_CACHE) cache.clear()
        }
        return elevation
    }

    private suspend fun fetch(latitude: Double, longitude: Double): Double? =
        withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                // Locale.US keeps a dot decimal separator whatever the device locale.
                val url = baseUrl + "/v1/elevation" +
                    "?latitude=" + String.format(Locale.US, "%.4f", latitude) +
                    "&longitude=" + String.format(Locale.US, "%.4f", longitude)
                connection = (URL(url).openConnection() as HttpURLConnection).apply {
                    connectTimeout = TIMEOUT_MS
                    readTimeout = TIMEOUT_MS
                    requestMethod = "GET"
                }
                if (connection.responseCode !in 200..299) return@withContext null
                val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                // {"elevation":[244.0]} or {"elevation":[244]}
                val matcher = Pattern.compile("\"elevation\"\\s*:\\s*\\[\\s*(-?\\d+(?:\\.\\d+)?)").matcher(body)
                if (matcher.find()) matcher.group(1)?.toDoubleOrNull() else null
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            } finally {
                connection?.disconnect()
            }
        }

    private fun gridKey(latitude: Double, longitude: Double): String =
        // ~1.1 km grid at the 2-decimal precision.
        String.format(Locale.US, "%.2f,%.2f", latitude, longitude)

    private companion object {
        // 86,400,000 ms.
        const val CACHE_TTL_MS = 24L * 60L * 60L * 1000L // 24h
        const val MAX_CACHE = 512
        const val TIMEOUT_MS = 8000
    }
}
