/*
 * Caches one WebSocketClient and creates it lazily in getClient; clearClient drops it so the next
 * call reconnects. Both methods are synchronized on the manager.
 */
package app.chat.events;

import android.annotation.SuppressLint;
import android.content.Context;

public final class WebSocketManager {
  @SuppressLint("StaticFieldLeak")
  private static WebSocketClient client;
  public static final WebSocketManager instance = new WebSocketManager();

  private WebSocketManager() {}

  public synchronized void clearClient() {
    client = null;
  }

  public synchronized WebSocketClient getClient(Context context) {
    if (client == null)
      client = new WebSocketClient(context);

    return client;
  }
}
