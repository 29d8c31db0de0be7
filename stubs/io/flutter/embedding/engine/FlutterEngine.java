// Stand-in for the Flutter engine's Android embedding, which no registry here serves: only what this
// project calls. No view, Dart VM or rendering.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

/** The engine: its plugins, and the messenger on which the Dart side calls the channels. */
public class FlutterEngine {
  private final BinaryMessenger dartExecutor = new BinaryMessenger();
  private final Plugins plugins = new Plugins();

  public BinaryMessenger getDartExecutor() {
    return dartExecutor;
  }

  public Plugins getPlugins() {
    return plugins;
  }

  /** The engine's plugin registry: a plugin added is attached to this engine. */
  public class Plugins {
    public void add(FlutterPlugin plugin) {
      // Attaches on every add; Flutter's registry skips a plugin class already added.
      plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(FlutterEngine.this));
    }
  }
}
