/*
 * Checks WatermarkComposer.compose: which rows appear for each show flag, how missing metadata and
 * Preview mode fill the values, and how coordinates are shown in each CoordinateSystem. The
 * expected coordinates are computed here independently, by gcj02 and the BD09 step built on it.
 * They are then compared with the composer's output within 1e-5 degrees.
 */
package com.lx.simplewatermarkcamera.domain

import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatermarkComposerTest {
    /**
     * Labels in the order compose emits them when every flag is on.
     */
    private val labels = listOf("时间", "经度", "纬度", "坐标系", "地址", "海拔", "天气", "备注")
    /**
     * Built in the system zone, so formatting it back in that zone yields the same wall-clock time
     * on any machine.
     */
    private val time = LocalDateTime.of(2024, 5, 1, 8, 30).atZone(ZoneId.systemDefault()).toInstant()
    private val beijing = CaptureMetadata(
        time, LocationSnapshot(39.908692, 116.397477, altitudeMeters = 44.0, address = "北京市东城区"),
        WeatherSnapshot("晴", 25.4), "三号楼",
    )

    /**
     * Maps each row's label to its value for one compose call; the last argument is what Preview
     * mode shows while no address is known.
     */
    private fun values(config: WatermarkConfig, metadata: CaptureMetadata = beijing, mode: RenderMode = RenderMode.Photo) =
        WatermarkComposer.compose(config, metadata, mode, "地址解析中…").rows.associate { it.label to it.value }

    @Test
    fun rowsFollowTheFlagsAndBlankMissingData() {
        val all = WatermarkConfig()
        assertEquals(labels, WatermarkComposer.compose(all, beijing, RenderMode.Photo).rows.map { it.label })
        val v = values(all)
        assertEquals(listOf("2024-05-01 08:30:00", "WGS84坐标系", "北京市东城区", "44.0米", "晴 25℃", "三号楼"),
            listOf(v["时间"], v["坐标系"], v["地址"], v["海拔"], v["天气"], v["备注"]))
        val offs = listOf<(WatermarkConfig) -> WatermarkConfig>(
            { it.copy(showTime = false) }, { it.copy(showLongitude = false) }, { it.copy(showLatitude = false) },
            { it.copy(showCoordinateSystem = false) }, { it.copy(showAddress = false) }, { it.copy(showAltitude = false) },
            { it.copy(showWeather = false) }, { it.copy(showNote = false) },
        )
        // Turning off the i-th flag must remove exactly the i-th label and keep the rest in order,
        // so offs has to list the flags in the order of labels.
        offs.forEachIndexed { i, off -> assertEquals(labels - labels[i], values(off(all)).keys.toList()) }

        val nothing = CaptureMetadata(time)
        // With only a time, the optional rows stay in place but their values are blank.
        assertEquals(listOf("", "", "", "", "", ""), listOf("经度", "纬度", "地址", "海拔", "天气", "备注").map { values(all, nothing)[it] })
        // Preview shows the placeholder only when the address is missing; a known address still
        // wins.
        assertEquals("地址解析中…", values(all, nothing, RenderMode.Preview)["地址"])
        assertEquals("北京市东城区", values(all, beijing, RenderMode.Preview)["地址"])
    }

    @Test
    fun coordinatesAreShownInTheChosenSystem() {
        val (gcjLat, gcjLon) = gcj02(39.908692, 116.397477)
        // BD09 comes from the GCJ02 point: a small radius and angle nudge in polar form, then the
        // 0.006 and 0.0065 shifts.
        val z = sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * sin(gcjLat * PI * 3000 / 180)
        val theta = atan2(gcjLat, gcjLon) + 0.000003 * cos(gcjLon * PI * 3000 / 180)
        val expected = mapOf(
            CoordinateSystem.WGS84 to (39.908692 to 116.397477),
            CoordinateSystem.GCJ02 to (gcjLat to gcjLon),
            CoordinateSystem.BD09 to (z * sin(theta) + 0.006 to z * cos(theta) + 0.0065),
        )
        for ((system, latLon) in expected) {
            val v = values(WatermarkConfig(displayCoordinateSystem = system))
            assertEquals(system.label, v["坐标系"])
            assertEquals(latLon.first, v["纬度"]!!.toDouble(), 1e-5)
            assertEquals(latLon.second, v["经度"]!!.toDouble(), 1e-5)
        }
        // GCJ02 leaves points outside China where they are.
        val paris = beijing.copy(location = LocationSnapshot(48.8584, 2.2945))
        val v = values(WatermarkConfig(displayCoordinateSystem = CoordinateSystem.GCJ02), paris)
        // Exact strings: the point is unchanged and printed with six decimals.
        assertEquals(listOf("48.858400", "2.294500"), listOf(v["纬度"], v["经度"]))
    }

    /** The published WGS84 -> GCJ02 offset (Krasovsky ellipsoid), written out once more for the check. */
    private fun gcj02(lat: Double, lon: Double): Pair<Double, Double> {
        val x = lon - 105.0
        val y = lat - 35.0
        fun s(k: Double, v: Double) = sin(k * v * PI)
        val dLat0 = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
            (20 * s(6.0, x) + 20 * s(2.0, x) + 20 * s(1.0, y) + 40 * s(1 / 3.0, y) + 160 * s(1 / 12.0, y) + 320 * s(1 / 30.0, y)) * 2 / 3
        val dLon0 = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
            (20 * s(6.0, x) + 20 * s(2.0, x) + 20 * s(1.0, x) + 40 * s(1 / 3.0, x) + 150 * s(1 / 12.0, x) + 300 * s(1 / 30.0, x)) * 2 / 3
        val a = 6378245.0
        val ee = 0.00669342162296594323
        val rad = lat / 180 * PI
        val m = 1 - ee * sin(rad) * sin(rad)
        // The offsets become degrees by dividing by the meridian radius a(1−ee)/m^1.5 and by the
        // parallel radius a·cos(lat)/√m, then multiplying by 180/π.
        return lat + dLat0 * 180 / (a * (1 - ee) / (m * sqrt(m)) * PI) to lon + dLon0 * 180 / (a / sqrt(m) * cos(rad) * PI)
    }
}
