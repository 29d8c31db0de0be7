// Stand-in for the Flutter engine's Android embedding, which no registry here serves: only what this
// project calls, and the Dart side's send. No codec: calls and answers pass as objects.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Routes the Dart side's method calls to the handler set on each channel name. */
public class BinaryMessenger {
  /** The answer to a call that no handler implements. */
  public static final Object NOT_IMPLEMENTED = "not implemented";

  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  /**
   * Sends a call from the Dart side to a channel. The reply gets the handler's success value, or
   * NOT_IMPLEMENTED, whenever the handler answers.
   */
  public void send(String channel, MethodCall call, Reply reply) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      // Flutter's messenger answers an unknown channel with an empty reply instead.
      reply.reply(NOT_IMPLEMENTED);
      return;
    }
    handler.onMethodCall(call, new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        reply.reply(result);
      }

      @Override
      public void notImplemented() {
        reply.reply(NOT_IMPLEMENTED);
      }
    });
  }

  /** The Dart side's end of a call. */
  public interface Reply {
    void reply(Object answer);
  }
}
