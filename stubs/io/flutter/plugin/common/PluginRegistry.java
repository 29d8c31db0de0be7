// Stand-in for the Flutter engine's Android embedding, which no registry here serves: only what this
// project calls. The program that loads a plugin hands in the Registrar.
package io.flutter.plugin.common;

public interface PluginRegistry {
  /** The older embedding's registration: the messenger a plugin sets its channels on. */
  interface Registrar {
    /**
     * Only messenger(); Flutter's Registrar has more.
     */
    BinaryMessenger messenger();
  }
}
