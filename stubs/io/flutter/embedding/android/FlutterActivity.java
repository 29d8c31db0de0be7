// Stand-in for the Flutter engine's Android embedding, which no registry here serves: only what this
// project calls. No view, Dart VM or rendering.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/** An activity that makes its engine in onCreate and hands it to configureFlutterEngine. */
public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine();
    configureFlutterEngine(flutterEngine);
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {}

  /**
   * Public here; Flutter's FlutterActivity keeps getFlutterEngine protected.
   */
  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }
}
