// Stand-in for the Flutter engine's Android embedding, which no registry here serves: only what this
// project calls.
package io.flutter.plugin.common;

/** A named channel on a messenger. */
public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMethodCallHandler(name, handler);
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  /**
   * Lacks error(code, message, details), which Flutter's Result has.
   */
  public interface Result {
    void success(Object result);

    void notImplemented();
  }
}
