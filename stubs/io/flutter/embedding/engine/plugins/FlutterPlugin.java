// Stand-in for the Flutter engine's Android embedding, which no registry here serves: only what this
// project calls.
package io.flutter.embedding.engine.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  /** What a plugin is handed when it is attached: the engine it is attached to. */
  class FlutterPluginBinding {
    /**
     * Only the engine; Flutter's binding also gives the context and the messenger.
     */
    private final FlutterEngine flutterEngine;

    public FlutterPluginBinding(FlutterEngine flutterEngine) {
      this.flutterEngine = flutterEngine;
    }

    public FlutterEngine getFlutterEngine() {
      return flutterEngine;
    }
  }
}
