/*
 * Writes names straight into the settings DataStore under SettingsRepository's keys, then reads
 * one WatermarkConfig from configFlow. This checks that a stored name matching no enum value is
 * read as that setting's fallback instead of failing.
 */
package com.lx.simplewatermarkcamera.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.lx.simplewatermarkcamera.domain.CoordinateSystem
import com.lx.simplewatermarkcamera.domain.EnhanceLevel
import com.lx.simplewatermarkcamera.domain.FontSizeLevel
import com.lx.simplewatermarkcamera.domain.OpacityLevel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The store is process-wide, so later tests start from the defaults again. */
    @After
    fun clearSettings() = runBlocking<Unit> { context.settingsDataStore.edit { it.clear() } }

    @Test
    fun unknownStoredNamesReadAsTheirFallback() = runBlocking {
        // Names an older build might have stored; auto_enhance off makes Off the enhance fallback.
        context.settingsDataStore.edit {
            // Each value written here matches none of its enum's names.
            it[SettingsRepository.Keys.displayCoordinateSystem] = "CGCS2000"
            it[SettingsRepository.Keys.fontSizeLevel] = "Huge"
            it[SettingsRepository.Keys.opacityLevel] = "Half"
            it[SettingsRepository.Keys.enhanceLevel] = "Auto"
            it[SettingsRepository.Keys.autoEnhance] = false
        }
        // first() takes a single emission; the edit above has already completed, so that emission
        // includes it.
        val config = SettingsRepository(context).configFlow.first()
        // The expected values are the fallbacks for each setting: WGS84, Medium and Full.
        assertEquals(CoordinateSystem.WGS84, config.displayCoordinateSystem)
        assertEquals(FontSizeLevel.Medium, config.fontSizeLevel)
        assertEquals(OpacityLevel.Full, config.opacityLevel)
        assertEquals(EnhanceLevel.Off, config.enhanceLevel)
    }
}
