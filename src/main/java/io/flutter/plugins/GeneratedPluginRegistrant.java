/*
 * Gives the engine an entry point for registering plugins; its body is empty, so calling it
 * changes nothing.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine. Flutter's tool writes this file; no other
 * plugin of the app is known, so it adds none.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {}
}
