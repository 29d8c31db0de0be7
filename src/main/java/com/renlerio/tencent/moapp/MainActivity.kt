/*
 * Hosts the Flutter UI, adding the audio-duration channel plugin to the engine and making the
 * status bar transparent on API 21 and up when the activity is created. setStatus picks a window
 * style for whatever activity it is given, based on whether a navigation bar seems to be on
 * screen. Without a bar it sets translucent status and navigation flags and drops the title; with
 * one it only makes the status bar colour transparent. The bar check compares real and usable
 * screen heights on newer devices and looks for hardware keys on older ones.
 */
package com.renlerio.tencent.moapp

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The app's own channel plugin is added directly, before the generated registrant adds the
        // rest.
        flutterEngine.plugins.add(FlutterNativePlugin())
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT;
        }
    }

    /**
     * Acts on the passed activity; with a bar present on API 19 or 20, or no bar below API 19,
     * nothing changes.
     */
    public fun setStatus(activity:Activity) {
        if (!isNavigationBarShow(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            ) {//api>=19
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //透明状态栏
                // requestWindowFeature only works before the activity's content is set, so this
                // must run early in that activity's setup.
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE) //取消标题栏
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) //透明导航栏
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    private fun isNavigationBarShow(activity: Activity): Boolean {
        var show:Boolean = false;
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
             // getSize leaves out system decorations and getRealSize does not; heights of 2340 and
             // 2214 differ, so a bar counts as shown.
             var display = activity.windowManager.defaultDisplay;
             var point = Point();
             var realPoint = Point();
             display.getSize(point);
             display.getRealSize(realPoint);
             show = realPoint.y != point.y;
        }else{
            // Below API 17 a bar is assumed only when the device has neither a permanent menu key
            // nor a hardware back key.
            var hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            var hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            show = !(hasMenuKey || hasBackKey);
        }
        return show
    }

}
