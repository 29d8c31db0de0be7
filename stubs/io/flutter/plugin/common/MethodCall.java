// Stand-in for the Flutter engine's Android embedding, which no registry here serves: only what this
// project calls.
package io.flutter.plugin.common;

import android.annotation.Nullable;

/** A call from the Dart side: a method name and its arguments, which may be null. */
public final class MethodCall {
  public final String method;
  /**
   * Flutter's MethodCall also offers arguments() and argument(key).
   */
  @Nullable public final Object arguments;

  public MethodCall(String method, @Nullable Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }
}
