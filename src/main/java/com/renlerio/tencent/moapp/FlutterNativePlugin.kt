/*
 * Answers a Flutter method channel that reports the length of an audio source as an mm:ss string.
 * A call named getAudioDuration is handed to a new background thread, which opens the source with
 * a MediaPlayer, formats its duration and posts the string back to the main thread as the call's
 * result. Any other method name gets notImplemented. No state is kept between calls, and each
 * player is released once its duration is read or reading fails.
 */
package com.renlerio.tencent.moapp

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

class FlutterNativePlugin :FlutterPlugin,MethodChannel.MethodCallHandler{

    companion object {
        fun registerWith(registrar: PluginRegistry.Registrar){
            // The channel name has to equal the one the Dart side opens, and each registration
            // installs a new handler instance.
            val channel = MethodChannel(registrar.messenger(), "com.renlerio.tencent.moapp/native")
            channel.setMethodCallHandler(FlutterNativePlugin());
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // A fresh instance becomes the handler, not this attached one, so calls never touch this
        // object.
        val channel = MethodChannel(binding.flutterEngine.dartExecutor, "com.renlerio.tencent.moapp/native")
        channel.setMethodCallHandler(FlutterNativePlugin());
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if(call.method == "getAudioDuration"){
            // A null argument becomes the string "null" here. The source is read off the main
            // thread, and the answer goes back on it.
            Thread {
                val duration = getAudioDuration(call.arguments.toString())
                Handler(Looper.getMainLooper()).post { result.success(duration) }
            }.start()
        }else{
            result.notImplemented()
        }
    }

    // Returns the audio length formatted as mm:ss, or "00:00" if it cannot be read
    private fun getAudioDuration(url:String):String{
        var duration:String ="00:00"
        val player= MediaPlayer()
        try {
            player.setDataSource(url);
            player.prepare();
            var time = player.duration;
            // A zero duration skips formatting and leaves the default "00:00".
            if(time != 0){
                // Minutes and seconds are each padded to two digits and never wrapped into hours:
                // 125000 ms gives "02:05", 3725000 ms gives "62:05".
                duration = if ((time/1000/60) < 10) "0" + (time/1000/60).toString() else (time/1000/60).toString()
                duration += ":" +
                        if ((time/1000%60) < 10) "0" + (time/1000%60).toString() else (time/1000%60).toString()
            }
            return duration;
        } catch (e:Exception) {
            e.printStackTrace()
            return "00:00";
        } finally {
            // Runs on every path, including both returns, so each call frees its native player.
            player.release()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }
}
