/*
 * Builds the labelled text rows of a watermark from the user's config and one capture's time,
 * location, weather and note. compose picks which rows appear and formats each value. The
 * coordinate rows first pass the WGS84 fix through toDisplay, which uses wgs84ToGcj02 and
 * gcj02ToBd09, built on the two offset functions. Nothing is stored between calls.
 */
package com.lx.simplewatermarkcamera.domain

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Turns the config and the capture metadata into the watermark's rows.
 */
object WatermarkComposer {
    /**
     * The pattern the camera screen shows and parses, so the stamp reads like the time chip.
     */
    private val TIME_FORMATTER: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Rows come in a fixed order, each only when its flag is on. A value is blank where its data
     * is missing (the painter drops blank rows); in the preview the address row shows the
     * placeholder until an address is known.
     */
    fun compose(
        config: WatermarkConfig,
        metadata: CaptureMetadata,
        mode: RenderMode,
        addressPlaceholder: String = "",
    ): WatermarkContent {
        val location = metadata.location
        // shown is null when there is no fix, and the coordinate rows then carry empty values;
        // location itself stays WGS84.
        val shown = location?.let { toDisplay(it.latitude, it.longitude, config.displayCoordinateSystem) }
        // A blank address counts as missing. The placeholder is used only in Preview mode, so a
        // missing address gives "" in any other mode.
        val address = location?.address?.takeIf { it.isNotBlank() }
            ?: if (mode == RenderMode.Preview) addressPlaceholder else ""
        // Blank parts are dropped before joining. Text "阴" with 21.4 gives "阴 21℃", text "" with
        // 21.6 gives "22℃", and no text with no temperature gives "".
        val weather = metadata.weather?.let { weather ->
            listOfNotNull(weather.text, weather.temperatureCelsius?.let { "${it.roundToInt()}℃" })
                .filter { it.isNotBlank() }
                .joinToString(" ")
        }
        val rows = buildList {
            if (config.showTime) {
                add(WatermarkRow("时间", TIME_FORMATTER.format(metadata.time.atZone(ZoneId.systemDefault()))))
            }
            // The pair is (latitude, longitude), so the longitude row reads second and the
            // latitude row reads first; Locale.US keeps a dot as the decimal separator.
            if (config.showLongitude) add(WatermarkRow("经度", shown?.let { "%.6f".format(Locale.US, it.second) }.orEmpty()))
            if (config.showLatitude) add(WatermarkRow("纬度", shown?.let { "%.6f".format(Locale.US, it.first) }.orEmpty()))
            if (config.showCoordinateSystem) add(WatermarkRow("坐标系", config.displayCoordinateSystem.label))
            if (config.showAddress) add(WatermarkRow("地址", address))
            if (config.showAltitude) {
                // Altitude 12.34 gives "12.3米"; an unknown altitude gives an empty value.
                add(WatermarkRow("海拔", location?.altitudeMeters?.let { "%.1f米".format(Locale.US, it) }.orEmpty()))
            }
            if (config.showWeather) add(WatermarkRow("天气", weather.orEmpty()))
            if (config.showNote) add(WatermarkRow("备注", metadata.note))
        }
        return WatermarkContent(rows)
    }

    /**
     * A WGS84 fix as (latitude, longitude) in the given system.
     */
    private fun toDisplay(latitude: Double, longitude: Double, system: CoordinateSystem): Pair<Double, Double> =
        when (system) {
            CoordinateSystem.WGS84 -> latitude to longitude
            CoordinateSystem.GCJ02 -> wgs84ToGcj02(latitude, longitude)
            // BD09 is reached only through GCJ02, so a point outside the GCJ02 box is left
            // unshifted by that step but still gets the BD09 change.
            CoordinateSystem.BD09 -> wgs84ToGcj02(latitude, longitude).let { (lat, lon) -> gcj02ToBd09(lat, lon) }
        }

    // Krasovsky 1940 ellipsoid: semi-major axis and eccentricity squared.
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /**
     * The public GCJ02 offset; points outside China are not shifted.
     */
    private fun wgs84ToGcj02(lat: Double, lon: Double): Pair<Double, Double> {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return lat to lon
        val radLat = lat / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        // The metre offsets become degrees. Latitude divides by the meridian radius
        // A(1-EE)/magic^1.5 and longitude by the parallel radius A/sqrt(magic)·cos(lat), each
        // together with the π/180 factor.
        val dLat = offsetLat(lon - 105.0, lat - 35.0) * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        val dLon = offsetLon(lon - 105.0, lat - 35.0) * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return (lat + dLat) to (lon + dLon)
    }

    /**
     * x and y are degree differences from the point the caller subtracts. The result is a latitude
     * offset in metres, built from a polynomial plus sine terms.
     */
    private fun offsetLat(x: Double, y: Double): Double =
        -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0

    private fun offsetLon(x: Double, y: Double): Double =
        300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0

    /**
     * Baidu's BD09 from GCJ02.
     */
    private fun gcj02ToBd09(lat: Double, lon: Double): Pair<Double, Double> {
        val xPi = PI * 3000.0 / 180.0
        val z = sqrt(lon * lon + lat * lat) + 0.00002 * sin(lat * xPi)
        val theta = atan2(lat, lon) + 0.000003 * cos(lon * xPi)
        // The point is slightly scaled and rotated around the origin. Then a constant 0.006 is
        // added to latitude and 0.0065 to longitude.
        return (z * sin(theta) + 0.006) to (z * cos(theta) + 0.0065)
    }
}
