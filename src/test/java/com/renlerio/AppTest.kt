/*
 * Tests each app variant's Android side by playing the Dart side: answer sends a MethodCall on a
 * messenger and pumps Robolectric's main looper until the reply comes. AppTest holds the checks
 * that all variants share. Each subclass binds one variant by passing its package and MainActivity
 * class, and by forwarding registerWith and setStatus to that variant's plugin and activity.
 * Durations are seeded into ShadowMediaPlayer, keyed by source, before getAudioDuration is asked
 * for them.
 */
package com.renlerio

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Sends [call] as the Dart side does, and runs the main looper until the answer comes (null after 10 s). */
fun BinaryMessenger.answer(channel: String, call: MethodCall): Any? {
    var answer: Any? = null
    // Kept apart from answer, because a null reply still counts as answered.
    var answered = false
    send(channel, call) { answer = it; answered = true }
    // Up to 1000 rounds of a 10 ms sleep and a looper idle, about 10 s. Once the call is answered,
    // the remaining rounds do nothing.
    repeat(1000) {
        if (!answered) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
    return answer
}

/** Each variant's jobs, through its MainActivity as Robolectric starts it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest(private val variant: String, private val mainActivity: Class<out FlutterActivity>) {
    abstract fun registerWith(registrar: PluginRegistry.Registrar)

    abstract fun setStatus(main: Activity, activity: Activity)

    /**
     * JUnit makes a new instance for each test, so each test builds its own activity, and only
     * when it first touches main.
     */
    private val main by lazy { Robolectric.buildActivity(mainActivity).setup().get() }

    /** Gives the media player a source of [ms] length (none when null) and asks the app for it. */
    private fun duration(source: String?, ms: Int?, messenger: BinaryMessenger = main.flutterEngine.dartExecutor): Any? {
        // With ms null nothing is registered, so the player knows no such source, as with a file
        // it cannot read.
        if (ms != null) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), ShadowMediaPlayer.MediaInfo(ms, 0))
        return messenger.answer("$variant/native", MethodCall("getAudioDuration", source))
    }

    @Test
    fun start() {
        assertEquals(Color.TRANSPARENT, main.window.statusBarColor)
        // 125000 ms is 125 s, which is two minutes and five seconds.
        assertEquals("02:05", duration("/sdcard/song.mp3", 125_000))
    }

    @Test
    fun durationIsReadOffTheMainThread() {
        var readOn: Thread? = null
        ShadowMediaPlayer.setCreateListener { _, _ -> readOn = Thread.currentThread() }
        assertEquals("00:05", duration("five.wav", 5_000))
        assertNotSame(Looper.getMainLooper().thread, readOn)
    }

    @Test
    fun durationShowsTwoOrMoreDigitsOfMinutes() {
        assertEquals("10:30", duration("ten.mp3", 630_000))
        // 6045000 ms is 6045 s, which is 100 minutes and 45 seconds; minutes are neither capped
        // nor folded into hours.
        assertEquals("100:45", duration("hundred.mp3", 6_045_000))
    }

    @Test
    fun durationIsZeroForNoLengthUnreadableOrNoSource() {
        assertEquals("00:00", duration("silent.mp3", 0))
        assertEquals("00:00", duration("missing.mp3", null))
        assertEquals("00:00", duration(null, null))
    }

    @Test
    fun otherMethodsAreNotImplemented() {
        // assertSame, because the stub's marker is compared by identity.
        assertSame(BinaryMessenger.NOT_IMPLEMENTED, main.flutterEngine.dartExecutor.answer("$variant/native", MethodCall("play", null)))
    }

    @Test
    fun registerWithSetsUpTheChannelOnTheRegistrarsMessenger() {
        // A fresh messenger, not the engine's; the lambda is the Registrar whose messenger()
        // returns it.
        val messenger = BinaryMessenger()
        registerWith { messenger }
        // Passing the messenger means main is never built, so only registerWith could have set the
        // channel.
        assertEquals("00:05", duration("five.wav", 5_000, messenger))
    }

    @Test
    fun setStatusMakesBothBarsTranslucentOnlyWithoutNavigationBar() {
        val plain = Robolectric.buildActivity(Activity::class.java).create().get()
        setStatus(main, plain)
        assertEquals(FLAG_TRANSLUCENT_STATUS or FLAG_TRANSLUCENT_NAVIGATION, plain.window.attributes.flags and (FLAG_TRANSLUCENT_STATUS or FLAG_TRANSLUCENT_NAVIGATION))
        assertTrue(plain.window.hasFeature(Window.FEATURE_NO_TITLE))

        val withBar = Robolectric.buildActivity(Activity::class.java).create().get()
        val display = withBar.windowManager.defaultDisplay
        // A real height 48 px over the usable height stands for a navigation bar.
        shadowOf(display).setRealHeight(display.height + 48)
        // Checked first, so the later TRANSPARENT check shows that setStatus changed it.
        assertTrue(withBar.window.statusBarColor != Color.TRANSPARENT)
        setStatus(main, withBar)
        assertEquals(Color.TRANSPARENT, withBar.window.statusBarColor)
        assertEquals(0, withBar.window.attributes.flags and (FLAG_TRANSLUCENT_STATUS or FLAG_TRANSLUCENT_NAVIGATION))
    }
}

class MoappTest : AppTest("com.renlerio.moapp", com.renlerio.moapp.MainActivity::class.java) {
    override fun registerWith(registrar: PluginRegistry.Registrar) = com.renlerio.moapp.FlutterNativePlugin.registerWith(registrar)

    /**
     * main is typed Activity here, so the cast reaches the variant's own setStatus.
     */
    override fun setStatus(main: Activity, activity: Activity) = (main as com.renlerio.moapp.MainActivity).setStatus(activity)
}

class TencentMoappTest : AppTest("com.renlerio.tencent.moapp", com.renlerio.tencent.moapp.MainActivity::class.java) {
    override fun registerWith(registrar: PluginRegistry.Registrar) = com.renlerio.tencent.moapp.FlutterNativePlugin.registerWith(registrar)

    override fun setStatus(main: Activity, activity: Activity) = (main as com.renlerio.tencent.moapp.MainActivity).setStatus(activity)
}

class YibaifenMoappTest : AppTest("com.renlerio.yibaifen.moapp", com.renlerio.yibaifen.moapp.MainActivity::class.java) {
    override fun registerWith(registrar: PluginRegistry.Registrar) = com.renlerio.yibaifen.moapp.FlutterNativePlugin.registerWith(registrar)

    override fun setStatus(main: Activity, activity: Activity) = (main as com.renlerio.yibaifen.moapp.MainActivity).setStatus(activity)
}
