/*
 * Stores a WatermarkConfig in a Preferences DataStore and exposes it as a flow. Reading maps each
 * key back to its config field, and any missing key or unknown enum name falls back to
 * WatermarkConfig.Default field by field. Writing goes through update, which decodes the current
 * config from the same preferences inside the edit, applies the caller's transform and writes
 * every field back. Enum fields are stored by constant name, so renaming a constant sends stored
 * values back to the default.
 */
package com.lx.simplewatermarkcamera.data

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.lx.simplewatermarkcamera.domain.CoordinateSystem
import com.lx.simplewatermarkcamera.domain.EnhanceLevel
import com.lx.simplewatermarkcamera.domain.FontSizeLevel
import com.lx.simplewatermarkcamera.domain.OpacityLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads and writes both go through this extension property, so they share one store instance for
 * the "settings" file.
 */
internal val Context.settingsDataStore by preferencesDataStore(name = "settings")

class SettingsRepository(private val context: Context) {

    // These strings are the stored identifiers; renaming one leaves the old value orphaned and
    // that field reads as its default.
    object Keys {
        val showLongitude = booleanPreferencesKey("show_longitude")
        val showLatitude = booleanPreferencesKey("show_latitude")
        val showCoordinateSystem = booleanPreferencesKey("show_coordinate_system")
        val showAddress = booleanPreferencesKey("show_address")
        val showTime = booleanPreferencesKey("show_time")
        val showAltitude = booleanPreferencesKey("show_altitude")
        val showWeather = booleanPreferencesKey("show_weather")
        val showNote = booleanPreferencesKey("show_note")
        val note = stringPreferencesKey("note")
        val displayCoordinateSystem = stringPreferencesKey("display_coordinate_system")
        val opacityLevel = stringPreferencesKey("opacity_level")
        val fontSizeLevel = stringPreferencesKey("font_size_level")
        val bottomOffsetPercent = floatPreferencesKey("bottom_offset_percent")
        val fastCapture = booleanPreferencesKey("fast_capture")
        val autoEnhance = booleanPreferencesKey("auto_enhance")
        val enhanceLevel = stringPreferencesKey("enhance_level")
        val sharpen = booleanPreferencesKey("sharpen")
        val saveOriginal = booleanPreferencesKey("save_original")
        val writeGpsExif = booleanPreferencesKey("write_gps_exif")
    }

    // Emits a new config each time the stored preferences change, filling never-written fields
    // with defaults.
    val configFlow: Flow<WatermarkConfig> =
        context.settingsDataStore.data.map { it.toWatermarkConfig() }

    // The transform receives the config decoded from the preferences being edited, not the last
    // configFlow value, so each update builds on what is actually stored at that moment.
    suspend fun update(transform: (WatermarkConfig) -> WatermarkConfig) {
        context.settingsDataStore.edit { prefs ->
            val next = transform(prefs.toWatermarkConfig())
            // Every key is written here, so after the first update the defaults in use become
            // explicit stored values.
            next.writeInto(prefs)
        }
    }

    // Parses a stored enum name, using the fallback when it is missing or unknown.
    private inline fun <reified T : Enum<T>> enum(raw: String?, fallback: T): T =
        runCatching { raw?.let { enumValueOf<T>(it) } }.getOrNull() ?: fallback

    private fun Preferences.toWatermarkConfig(): WatermarkConfig {
        val d = WatermarkConfig.Default
        // auto_enhance set to false selects Off when no valid enhance level is stored.
        val enhanceFallback =
            if (get(Keys.autoEnhance) == false) EnhanceLevel.Off else d.enhanceLevel
        // Each field is decoded on its own, so one missing or invalid key does not reset the
        // others.
        return WatermarkConfig(
            showLongitude = get(Keys.showLongitude) ?: d.showLongitude,
            showLatitude = get(Keys.showLatitude) ?: d.showLatitude,
            showCoordinateSystem = get(Keys.showCoordinateSystem) ?: d.showCoordinateSystem,
            showAddress = get(Keys.showAddress) ?: d.showAddress,
            showTime = get(Keys.showTime) ?: d.showTime,
            showAltitude = get(Keys.showAltitude) ?: d.showAltitude,
            showWeather = get(Keys.showWeather) ?: d.showWeather,
            showNote = get(Keys.showNote) ?: d.showNote,
            note = get(Keys.note) ?: d.note,
            displayCoordinateSystem = enum<CoordinateSystem>(
                get(Keys.displayCoordinateSystem),
                d.displayCoordinateSystem,
            ),
            opacityLevel = enum<OpacityLevel>(get(Keys.opacityLevel), d.opacityLevel),
            fontSizeLevel = enum<FontSizeLevel>(get(Keys.fontSizeLevel), d.fontSizeLevel),
            bottomOffsetPercent = get(Keys.bottomOffsetPercent) ?: d.bottomOffsetPercent,
            fastCapture = get(Keys.fastCapture) ?: d.fastCapture,
            enhanceLevel = enum<EnhanceLevel>(get(Keys.enhanceLevel), enhanceFallback),
            sharpen = get(Keys.sharpen) ?: d.sharpen,
            saveOriginal = get(Keys.saveOriginal) ?: d.saveOriginal,
            writeGpsExif = get(Keys.writeGpsExif) ?: d.writeGpsExif,
        )
    }

    private fun WatermarkConfig.writeInto(prefs: MutablePreferences) {
        prefs[Keys.showLongitude] = showLongitude
        prefs[Keys.showLatitude] = showLatitude
        prefs[Keys.showCoordinateSystem] = showCoordinateSystem
        prefs[Keys.showAddress] = showAddress
        prefs[Keys.showTime] = showTime
        prefs[Keys.showAltitude] = showAltitude
        prefs[Keys.showWeather] = showWeather
        prefs[Keys.showNote] = showNote
        // A blank note removes the key instead of storing whitespace, so the next read yields the
        // default note.
        if (note.isNotBlank()) {
            prefs[Keys.note] = note
        } else {
            prefs.remove(Keys.note)
        }
        // Stored by name and decoded with enum(), which maps unknown names to the default.
        prefs[Keys.displayCoordinateSystem] = displayCoordinateSystem.name
        prefs[Keys.opacityLevel] = opacityLevel.name
        prefs[Keys.fontSizeLevel] = fontSizeLevel.name
        // Stored as given; no range check happens on either write or read.
        prefs[Keys.bottomOffsetPercent] = bottomOffsetPercent
        prefs[Keys.fastCapture] = fastCapture
        // Once this holds a valid name, the auto_enhance key no longer affects reads; this method
        // never writes or removes auto_enhance.
        prefs[Keys.enhanceLevel] = enhanceLevel.name
        prefs[Keys.sharpen] = sharpen
        prefs[Keys.saveOriginal] = saveOriginal
        prefs[Keys.writeGpsExif] = writeGpsExif
    }
}
