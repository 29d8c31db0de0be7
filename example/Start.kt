// The README's start. Under Robolectric, which stands for Android, it starts the MainActivity of the
// variant that -Dvariant names (com.renlerio.moapp when none is named) and plays the Dart side's
// part: for each audio file named on the command line it gives Robolectric's media player the
// length that the device's decoder would read (javax.sound.sampled: WAV, AIFF, AU), sends
// getAudioDuration over `<variant>/native` on the engine that the activity made, and prints the
// path and the answer.
import com.renlerio.answer
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import java.io.File
import javax.sound.sampled.AudioSystem
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val variant = System.getProperty("variant", "com.renlerio.moapp")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName("$variant.MainActivity") as Class<FlutterActivity>).setup().get()
        // main joins the arguments with newlines; with no arguments, the filter leaves no paths.
        for (path in System.getProperty("start.files").split('\n').filter { it.isNotEmpty() }) {
            try {
                val format = AudioSystem.getAudioFileFormat(File(path))
                // Milliseconds from frame count and frame rate: 220500 frames at 44100 Hz gives
                // 5000. The result is a Float, and toInt truncates it.
                val ms = (format.frameLength * 1000L / format.format.frameRate).toInt()
                // Keyed by the DataSource made from the same path, so the player finds this length
                // when the app opens that path.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(ms, 0))
            } catch (e: Exception) {
                // A file that can't be read gets no length, and the player can't open it.
            }
            // answer idles the main looper until the reply comes, and prints null if none comes in
            // time.
            println("$path ${activity.flutterEngine.dartExecutor.answer("$variant/native", MethodCall("getAudioDuration", path))}")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Newlines rather than spaces separate the paths, so a path with spaces stays whole.
            System.setProperty("start.files", args.joinToString("\n"))
            // The @RunWith on the class makes JUnitCore run it under Robolectric.
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            // Robolectric's main looper thread would keep the JVM running.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
