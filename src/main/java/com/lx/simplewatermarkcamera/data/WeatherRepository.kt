/*
 * Fetches the current weather text and temperature for a coordinate and keeps recent answers in an
 * in-memory map shared by all calls on one instance. current checks that map under a mutex and
 * calls fetch when nothing fresh is found, then stores the result under the same lock. fetch
 * builds the URL and maps the JSON through describe.
 */
package com.lx.simplewatermarkcamera.data

import com.lx.simplewatermarkcamera.domain.WeatherSnapshot
import com.lx.simplewatermarkcamera.domain.WeatherSource
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Current weather from the keyless Open-Meteo forecast endpoint, in the style of
 * [ElevationRepository].
 *  - The WMO weather code becomes a short Chinese text (晴, 多云, 小雨, ...).
 *  - Answers are cached for [CACHE_TTL_MS] per ~11 km cell (%.1f) and then come back with
 *    source [WeatherSource.Cache].
 *  - A failed fetch gives an empty text with source [WeatherSource.Unavailable]; it is not cached,
 *    so the next call retries.
 */
class WeatherRepository(private val baseUrl: String = "https://api.open-meteo.com") {

    private data class CacheEntry(val snapshot: WeatherSnapshot, val expiresAt: Long)

    private val mutex = Mutex()
    private val cache = HashMap<String, CacheEntry>()

    suspend fun current(latitude: Double, longitude: Double): WeatherSnapshot {
        /**
         * The key rounds to one decimal, so 31.2345,121.4737 and 31.2199,121.5123 both give the
         * key "31.2,121.5".
         */
        val key = String.format(Locale.US, "%.1f,%.1f", latitude, longitude)
        /**
         * now is taken before the fetch, so a new entry's lifetime counts from the start of the
         * request.
         */
        val now = System.currentTimeMillis()
        mutex.withLock {
            cache[key]?.let { entry ->
                // fetchedAt stays the time of the network answer.
                if (entry.expiresAt > now) return entry.snapshot.copy(source = WeatherSource.Cache)
                cache.remove(key)
            }
        }
        /**
         * The lock is not held during the network call. Two concurrent calls for one cell can both
         * fetch, and the later store replaces the earlier entry.
         */
        val fetched = fetch(latitude, longitude)
            ?: return WeatherSnapshot(text = "", source = WeatherSource.Unavailable)
        mutex.withLock {
            cache[key] = CacheEntry(fetched, now + CACHE_TTL_MS)
            // Past 64 keys the whole map is emptied, the entry just stored included, rather than
            // evicting a single entry.
            if (cache.size > MAX_CACHE) cache.clear()
        }
        return fetched
    }

    private suspend fun fetch(latitude: Double, longitude: Double): WeatherSnapshot? {
        val url = baseUrl + "/v1/forecast" +
            "?latitude=" + String.format(Locale.US, "%.4f", latitude) +
            "&longitude=" + String.format(Locale.US, "%.4f", longitude) +
            "&current=temperature_2m,weather_code"
        return httpGet(url, TIMEOUT_MS) { body ->
            // {"current":{"time":"…","interval":900,"temperature_2m":21.4,"weather_code":3},…}
            val current = JSONObject(body).getJSONObject("current")
            // An unknown weather code makes the whole answer null, so it is treated like a failed
            // request and not cached. A missing weather_code throws, which httpGet also turns into
            // null.
            val text = describe(current.getInt("weather_code")) ?: return@httpGet null
            val temperature = if (current.isNull("temperature_2m")) null else current.getDouble("temperature_2m")
            WeatherSnapshot(text = text, temperatureCelsius = temperature, source = WeatherSource.Network)
        }
    }

    /** WMO weather interpretation codes, as Open-Meteo documents them; null for an unknown code. */
    private fun describe(code: Int): String? = when (code) {
        0 -> "晴"
        1 -> "晴间多云"
        2 -> "多云"
        3 -> "阴"
        45, 48 -> "雾"
        51, 53, 55 -> "毛毛雨"
        56, 57, 66, 67 -> "冻雨"
        61, 80 -> "小雨"
        63, 81 -> "中雨"
        65, 82 -> "大雨"
        71, 85 -> "小雪"
        73 -> "中雪"
        75, 86 -> "大雪"
        77 -> "雪粒"
        95 -> "雷阵雨"
        96, 99 -> "雷阵雨伴有冰雹"
        else -> null
    }

    private companion object {
        const val CACHE_TTL_MS = 10L * 60L * 1000L // 10 min
        const val MAX_CACHE = 64
        const val TIMEOUT_MS = 8000
    }
}
