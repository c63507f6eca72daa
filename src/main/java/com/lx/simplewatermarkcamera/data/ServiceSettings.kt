/*
 * Resolves the service endpoints and the Baidu key from the app manifest's meta-data on each read
 * call, with hard-coded fallbacks. It hands them as one value to the code that builds the
 * repositories.
 */
package com.lx.simplewatermarkcamera.data

import android.content.Context
import android.content.pm.PackageManager

/**
 * Where the web services are and the Baidu AK, read at run time from the manifest's
 * `<meta-data>` (see [BAIDU_AK] and the other names below).
 *  - A missing or blank value falls back to the real service, and to no AK at all.
 *  - Base URLs are given without a trailing slash; the repositories append the paths.
 */
data class ServiceSettings(
    val baiduAk: String?,
    val baiduBaseUrl: String,
    val elevationBaseUrl: String,
    val weatherBaseUrl: String,
) {
    companion object {
        const val BAIDU_AK = "com.lx.simplewatermarkcamera.BAIDU_AK"
        const val BAIDU_BASE_URL = "com.lx.simplewatermarkcamera.BAIDU_BASE_URL"
        const val ELEVATION_BASE_URL = "com.lx.simplewatermarkcamera.ELEVATION_BASE_URL"
        const val WEATHER_BASE_URL = "com.lx.simplewatermarkcamera.WEATHER_BASE_URL"

        /** Reads the settings of the running app; each lookup sees the meta-data as it is now. */
        @Suppress("DEPRECATION")
        fun read(context: Context): ServiceSettings {
            // If the package lookup throws, meta is null and every setting takes its fallback. A
            // manifest without meta-data also leaves meta null.
            val meta = runCatching {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            }.getOrNull()
            // Bundle.get rather than getString: aapt stores a value that looks like a number as one.
            fun value(name: String): String? = meta?.get(name)?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            // Values are trimmed and an empty one counts as absent. trimEnd removes every trailing
            // slash, so a base ending in "//" still joins the repositories' paths with a single
            // slash.
            return ServiceSettings(
                baiduAk = value(BAIDU_AK),
                baiduBaseUrl = (value(BAIDU_BASE_URL) ?: "https://api.map.baidu.com").trimEnd('/'),
                elevationBaseUrl = (value(ELEVATION_BASE_URL) ?: "https://api.open-meteo.com").trimEnd('/'),
                weatherBaseUrl = (value(WEATHER_BASE_URL) ?: "https://api.open-meteo.com").trimEnd('/'),
            )
        }
    }
}
