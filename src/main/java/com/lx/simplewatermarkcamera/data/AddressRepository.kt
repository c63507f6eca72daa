/*
 * Looks up a street address for a WGS84 coordinate through Baidu's reverse-geocoding web API and
 * pairs it with a fixed provider name. resolve builds the request URL, hands it to httpGet and
 * parses the JSON body in the callback. Every null on that path reaches the caller as null, a
 * missing AK included.
 */
package com.lx.simplewatermarkcamera.data

import java.net.URLEncoder
import java.util.Locale
import org.json.JSONObject

/**
 * Reverse geocoding: the address of a coordinate and the name of the provider that gave it.
 *  - Baidu's reverse geocoding web API (v3), WGS84 coordinates in, with the AK of [ak].
 *  - Without an AK nothing is sent and [resolve] returns null.
 *  - HTTP errors, a Baidu status other than 0 and parse failures also return null.
 */
class AddressRepository(
    private val ak: String? = null,
    private val baseUrl: String = "https://api.map.baidu.com",
) {
    data class ResolvedAddress(val address: String, val provider: String)

    /** True when an AK is set, so that [resolve] asks Baidu. */
    val isConfigured: Boolean get() = !ak.isNullOrBlank()

    suspend fun resolve(latitude: Double, longitude: Double): ResolvedAddress? {
        if (!isConfigured) return null
        // Locale.US keeps a dot decimal separator whatever the device locale.
        val url = baseUrl + "/reverse_geocoding/v3/" +
            "?ak=" + URLEncoder.encode(ak, "UTF-8") +
            "&output=json&coordtype=wgs84ll" +
            "&location=" + String.format(Locale.US, "%.6f,%.6f", latitude, longitude)
        return httpGet(url, TIMEOUT_MS) { body ->
            // {"status":0,"result":{"formatted_address":"…","sematic_description":"…附近120米",…}}
            val json = JSONObject(body)
            // The -1 default of optInt means a body without a status is rejected just like an
            // error status.
            if (json.optInt("status", -1) != 0) return@httpGet null
            val result = json.getJSONObject("result")
            val formatted = result.optString("formatted_address").trim()
            val nearby = result.optString("sematic_description").trim()
            // The nearby description follows the formatted address after a space. When only the
            // nearby text exists, trim drops the leading space, so formatted "" and nearby "X"
            // give "X".
            val address = if (nearby.isEmpty()) formatted else "$formatted $nearby".trim()
            if (address.isEmpty()) null else ResolvedAddress(address, PROVIDER)
        }
    }

    companion object {
        /** The provider named on the watermark and in the UI state. */
        const val PROVIDER = "百度地图"
        private const val TIMEOUT_MS = 8000
    }
}
