// Stands in for a build that writes other values into the manifest's <meta-data> (Baidu AK and the
// services' base URLs, read by data/ServiceSettings.kt): under Robolectric it rewrites those values
// in the app's installed ApplicationInfo at run time, before the activity or view model reads them.
package com.lx.simplewatermarkcamera.standin

import android.content.Context
import android.os.Bundle
import com.lx.simplewatermarkcamera.data.ServiceSettings
import org.robolectric.Shadows.shadowOf

object StandInSettings {
    /** Points all three services at [baseUrl] (e.g. StandInServer's); a null or blank [baiduAk] leaves the AK unset. */
    fun pointAppAt(context: Context, baseUrl: String, baiduAk: String?) {
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        val meta = info.metaData ?: Bundle().also { info.metaData = it }
        meta.putString(ServiceSettings.BAIDU_BASE_URL, baseUrl)
        meta.putString(ServiceSettings.ELEVATION_BASE_URL, baseUrl)
        meta.putString(ServiceSettings.WEATHER_BASE_URL, baseUrl)
        meta.putString(ServiceSettings.BAIDU_AK, baiduAk.orEmpty())
    }

    /**
     * For the start command: when the system property `standin.url` is set (e.g.
     * `-Dstandin.url=http://127.0.0.1:8089 -Dstandin.ak=any`), points the app there; otherwise the
     * manifest's values (the real services) stay.
     */
    fun pointAppFromSystemProperties(context: Context) {
        val url = System.getProperty("standin.url")?.takeIf { it.isNotBlank() } ?: return
        pointAppAt(context, url, System.getProperty("standin.ak"))
    }
}
