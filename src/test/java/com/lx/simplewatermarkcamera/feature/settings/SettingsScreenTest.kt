/*
 * Runs MainActivity under Robolectric with native graphics and checks the settings screen end to
 * end. Each switch, each choice, the slider and the note field must change the WatermarkConfig
 * that SettingsRepository reads back from the activity's settingsDataStore. Every step acts on a
 * control, then polls the store until the expected value appears. The second test scans the drawn
 * title for the palette's onSurface colour, then leaves settings once by the toolbar arrow and
 * once by system back.
 */
package com.lx.simplewatermarkcamera.feature.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.roundToIntRect
import androidx.datastore.preferences.core.edit
import com.lx.simplewatermarkcamera.MainActivity
import com.lx.simplewatermarkcamera.data.SettingsRepository
import com.lx.simplewatermarkcamera.data.settingsDataStore
import com.lx.simplewatermarkcamera.domain.CoordinateSystem
import com.lx.simplewatermarkcamera.domain.EnhanceLevel
import com.lx.simplewatermarkcamera.domain.FontSizeLevel
import com.lx.simplewatermarkcamera.domain.OpacityLevel
import com.lx.simplewatermarkcamera.domain.WatermarkConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tokens.Palette
import com.lx.simplewatermarkcamera.standin.NewProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    /**
     * order = -10 makes this rule wrap the activity rule (default order 0), so lifecycle's cached
     * AndroidViewModelFactory is cleared before MainActivity launches.
     */
    @get:Rule(order = -10)
    val newProcess = NewProcess()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** The store is process-wide, so later tests start from the defaults again. */
    @After
    fun clearSettings() = runBlocking<Unit> { rule.activity.settingsDataStore.edit { it.clear() } }

    /**
     * A fresh SettingsRepository over the same activity, read once with first(); runBlocking lets
     * the test thread wait for that value.
     */
    private fun stored() = runBlocking { SettingsRepository(rule.activity).configFlow.first() }

    /**
     * Polls for up to 5 s and idles the main looper before each read, so queued Compose and
     * coroutine work runs first; on timeout waitUntil throws and the test fails.
     */
    private fun waitForStored(check: (WatermarkConfig) -> Boolean) =
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); check(stored()) }

    private fun openSettings() {
        rule.onNodeWithContentDescription("设置").performClick()
        // Asserting the title fails at once if the click did not open settings.
        rule.onNodeWithText("水印设置").assertIsDisplayed()
    }

    @Test
    fun everyControlReachesTheStoredConfig() {
        openSettings()
        val switches = mapOf<String, (WatermarkConfig) -> Boolean>(
            "显示经度" to { it.showLongitude }, "显示纬度" to { it.showLatitude },
            "显示坐标系" to { it.showCoordinateSystem }, "显示地址" to { it.showAddress },
            "显示时间" to { it.showTime }, "显示海拔" to { it.showAltitude },
            "显示天气" to { it.showWeather }, "显示备注" to { it.showNote },
            "快速拍照" to { it.fastCapture }, "锐化" to { it.sharpen },
            "保存原图" to { it.saveOriginal }, "写入GPS信息" to { it.writeGpsExif },
        )
        for ((label, field) in switches) {
            // Read before the click, so the wait checks that the field flipped away from whatever
            // was stored, not that it reached a fixed value.
            val before = field(stored())
            rule.onNodeWithText(label).performScrollTo().performClick()
            waitForStored { field(it) != before }
        }
        // Two choices per select, so at least one of them is a change whatever was stored before.
        val options = mapOf<String, (WatermarkConfig) -> Boolean>(
            "BD09" to { it.displayCoordinateSystem == CoordinateSystem.BD09 },
            "WGS84" to { it.displayCoordinateSystem == CoordinateSystem.WGS84 },
            "大" to { it.fontSizeLevel == FontSizeLevel.Large },
            "小" to { it.fontSizeLevel == FontSizeLevel.Small },
            "55%" to { it.opacityLevel == OpacityLevel.Low },
            "100%" to { it.opacityLevel == OpacityLevel.Full },
            "强" to { it.enhanceLevel == EnhanceLevel.Strong },
            "关" to { it.enhanceLevel == EnhanceLevel.Off },
        )
        // mapOf keeps insertion order, so each pair's second option is clicked right after its
        // first: BD09 then WGS84 leaves WGS84 stored.
        for ((label, isSet) in options) {
            rule.onNodeWithText(label).performScrollTo().performClick()
            waitForStored(isSet)
        }
        // Assumes the screen has exactly one node with a SetProgress action, the bottom-offset
        // slider; onNode fails if several match. The 0.1f sent must come back unchanged as
        // bottomOffsetPercent.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.1f) }
        waitForStored { it.bottomOffsetPercent == 0.1f }
        // The one editable field is taken to be the note; performTextReplacement replaces its
        // whole text rather than appending to it.
        rule.onNode(hasSetTextAction()).performScrollTo().performTextReplacement("资三路口")
        waitForStored { it.note == "资三路口" }
    }

    @Test
    fun backArrowAndSystemBackReturnToTheCamera() {
        openSettings()
        // The bar's title is drawn in the theme's on-surface colour.
        val decor = rule.activity.window.decorView
        // NATIVE graphics mode makes decor.draw produce real pixels, so the colours in the bitmap
        // can be checked.
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val box = rule.onNodeWithText("水印设置").fetchSemanticsNode().boundsInWindow.roundToIntRect()
        val pixels = IntArray(box.width * box.height)
        screen.getPixels(pixels, 0, box.width, box.left, box.top, box.width, box.height)
        // Needs just one pixel of exactly that ARGB value; edge pixels blended with the background
        // would not match.
        assertTrue(Palette.onSurface.toArgb() in pixels)
        rule.onNodeWithContentDescription("返回").performClick()
        openSettings()
        // onBackPressed must run on the main thread, and it has to land on the same camera screen
        // that the arrow returned to.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithContentDescription("设置").assertIsDisplayed()
    }
}
