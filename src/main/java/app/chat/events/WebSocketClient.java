/*
 * Opens one OkHttp WebSocket to the chat host when it is constructed, authenticating with the
 * stored user's chat key as a URL query parameter, and acts as its own listener. Its state
 * (socket, client, request, connected flag) lives in static fields that OkHttp's callback thread
 * writes, so the public methods copy a field once before using it. On open it joins the user's
 * channel, marks the user online, resends pending messages and joins the groups through
 * WebSocketEventSender. Text and binary frames go to ChatEventReceiver. A failure or an explicit
 * stop clears the fields and drops the manager's cached client, so the next getClient builds a
 * fresh connection.
 */
package app.chat.events;

import android.content.Context;
import android.text.TextUtils;

import app.broadcast.BroadcastSender;
import app.db.UsersDatabase;
import app.logging.AppLogger;
import app.network.calls.Hosts;
import app.model.response.UserProfile;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class WebSocketClient extends WebSocketListener {
  private final Context context;
  public static final Companion Companion = new Companion();
  private static WebSocket webSocket;
  private static OkHttpClient okHttpClient;
  private static Request request;
  /**
   * Volatile because onOpen, onFailure and onClosed write it on OkHttp's thread while isConnected
   * is read from the callers' threads.
   */
  private static volatile boolean connected;

  public WebSocketClient(Context context) {
    super();

    this.context = context;
    AppLogger.Companion.log("Socket init ======== ");
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30L, TimeUnit.MINUTES);
    builder.readTimeout(30L, TimeUnit.MINUTES);
    builder.writeTimeout(30L, TimeUnit.MINUTES);
    okHttpClient = builder.build();
    Request.Builder requestBuilder = new Request.Builder();
    UsersDatabase usersDatabase = UsersDatabase.getInstance(context);
    // Requires a stored user; the endpoint is the socket host followed by "?authorization=" and
    // that user's chat key.
    String endPoint = Hosts.webSocket() + "?authorization=" + usersDatabase.getUser().getChatAuthKey();
    requestBuilder.url(endPoint);

    request = requestBuilder.build();
    OkHttpClient client = okHttpClient;
    Request socketRequest = request;
    // cleared before connecting, so an early onOpen on OkHttp's thread is not overwritten
    connected = false;
    // newWebSocket returns at once and connects in the background, so onOpen or onFailure arrives
    // later on OkHttp's thread.
    webSocket = client.newWebSocket(socketRequest, this);

    AppLogger.Companion.log("Socket isConnected ======== false");
  }

  private final void resetParams() {
    AppLogger.Companion.log("Socket resetParams ======== ");
    // Dropping the manager's reference makes the next WebSocketManager.getClient construct a new
    // client, which opens a new connection.
    WebSocketManager.instance.clearClient();
    webSocket = null;
    okHttpClient = null;
    request = null;
  }

  @Override
  public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    AppLogger.Companion.log("Socket onFailure isConnected ======== false");
    connected = false;

    WebSocketClient.this.resetParams();
    if (response != null && !TextUtils.isEmpty(response.message())) {
      AppLogger.Companion.log("Socket onFailure ======== " + response.message());
    } else {
      AppLogger.Companion.log("Socket onFailure ======== ");
    }
    // Sent after the reset, so a receiver that reacts by calling getClient gets a newly built
    // client rather than this failed one.
    BroadcastSender.instance.sendBroadcast(this.context, "socket_connection_failure", null);
  }

  @Override
  public void onMessage(WebSocket webSocket, String text) {
    AppLogger.Companion.log("Socket onMessage messageString========" + text);

    ChatEventReceiver.instance.onReceive(this.context, text);
  }

  @Override
  public void onMessage(WebSocket webSocket, ByteString bytes) {
    AppLogger.Companion.log("Socket onMessage messageBytes========" + bytes);
    ChatEventReceiver.instance.onReceive(this.context, bytes.toString());
  }

  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    if (!TextUtils.isEmpty(response.message())) {
      AppLogger.Companion.log("Socket onOpen ======== " + response.message());
    } else {
      AppLogger.Companion.log("Socket onOpen ======== Socket Connected");
    }

    AppLogger.Companion.log("Socket onOpen isConnected ======== true");
    // Must be set before the sender calls below, because each of them checks isConnected and would
    // otherwise only ask SyncManager to reconnect.
    connected = true;

    UsersDatabase usersDb = UsersDatabase.getInstance(context);
    UserProfile userProfile = usersDb.getUser();

    // join the user's own channel, go online, resend pending messages and join the groups
    if (userProfile.getId() != null && !TextUtils.isEmpty(userProfile.getChatUserId())) {
      WebSocketEventSender sender = WebSocketEventSender.instance;
      sender.subscribe(context, userProfile.getChatUserId());
      sender.userOnline(context);
      sender.resendPendingMessages(context);
      sender.subscribeGroups(context);
    }
  }

  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    AppLogger.Companion.log("Socket onClosed isConnected ======== false");
    // The parameter shadows the static field, so only a close of the current socket clears the
    // flag, and a late close from an earlier socket cannot mark a newer connection as down.
    if (webSocket == WebSocketClient.webSocket) {
      connected = false;
    }
  }

  public boolean isConnected() {
    return connected;
  }

  public void sendMessage(String message) {
    // the payload may hold the session token, so it is not logged
    AppLogger.Companion.log("Socket sendMessage ======== ");

    // read once: a failed attempt resets the field on OkHttp's thread (onFailure)
    WebSocket socket = webSocket;
    if (socket != null) {
      socket.send(message);
    }
  }

  public void shutdownDispatcher() {
    AppLogger.Companion.log("Socket startWebSocket ======== ");

    OkHttpClient client = okHttpClient;
    // null once a refused attempt has already failed and reset the fields (onFailure, OkHttp's thread)
    if (client != null) {
      // Shutting down the dispatcher's executor stops this OkHttp client from running any further
      // asynchronous calls.
      client.dispatcher().executorService().shutdown();
    }
  }

  public void stopWebSocket() {
    // read once: a failed attempt resets the field on OkHttp's thread (onFailure)
    WebSocket socket = webSocket;
    if (socket != null) {
      AppLogger.Companion.log("Socket stopWebSocket ======== ");
      // Cleared before close so that isConnected reports false at once, before OkHttp's closing
      // handshake finishes.
      connected = false;

      // Code 1000 is the normal-closure status defined for WebSocket.
      socket.close(1000, "Closed");

      this.resetParams();
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
