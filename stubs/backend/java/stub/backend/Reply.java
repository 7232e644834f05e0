package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's backend: one HTTP answer. Success bodies are always JSON ({} at the
 * least). Errors take the main backend's nested form {"errors":{field:[{message,messageCode}]}},
 * or, on the chat host, the flat form {field:[{message,messageCode}]}; see {@link Failure}.
 */
public final class Reply {
    final int status;
    final String contentType;
    final String body;
    /** A WebSocket upgrade instead of a plain answer. */
    private WebSocketListener webSocket;
    /** Raw bytes (a stored file) instead of the text body. */
    private byte[] raw;

    private Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /**
     * Accepts a WebSocket on this request (the chat socket); the listener gets the server side.
     * Its callbacks run on the server's threads: touch state under synchronized (backend).
     */
    public static Reply webSocket(WebSocketListener listener) {
        Reply r = new Reply(101, "", "");
        r.webSocket = listener;
        return r;
    }

    /** 200 with the empty object, for calls whose success body the app does not read. */
    public static Reply ok() {
        return new Reply(200, "application/json; charset=utf-8", "{}");
    }

    /** 200 with any JSON value (object, array, string or number). */
    public static Reply ok(JsonElement json) {
        return json(200, json);
    }

    public static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", json.toString());
    }

    public static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html);
    }

    public static Reply bytes(int status, String contentType, String body) {
        return new Reply(status, contentType, body);
    }

    /** 200 with a stored file's bytes. */
    public static Reply file(String contentType, byte[] bytes) {
        Reply r = new Reply(200, contentType, "");
        r.raw = bytes;
        return r;
    }

    /** An error to throw from a handler; the route's host decides nested or flat form. */
    public static Failure fail(int status, String field, String code, String message) {
        return new Failure(status, field, code, message);
    }

    static Reply error(boolean flat, int status, String field, String code, String message) {
        JsonObject item = new JsonObject();
        item.addProperty("message", message);
        item.addProperty("messageCode", code);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(item);
        JsonObject fields = new JsonObject();
        fields.add(field, list);
        if (flat) {
            return json(status, fields);
        }
        JsonObject root = new JsonObject();
        root.add("errors", fields);
        return json(status, root);
    }

    MockResponse toMockResponse() {
        if (webSocket != null) {
            return new MockResponse().withWebSocketUpgrade(webSocket);
        }
        MockResponse response = new MockResponse().setResponseCode(status).setHeader("Content-Type", contentType);
        return raw != null ? response.setBody(new okio.Buffer().write(raw)) : response.setBody(body);
    }

    /** Thrown by handlers: an error answer in the host's error form. */
    public static final class Failure extends RuntimeException {
        final int status;
        final String field;
        final String code;

        Failure(int status, String field, String code, String message) {
            super(message, null, false, false);
            this.status = status;
            this.field = field;
            this.code = code;
        }

        Reply reply(boolean flat) {
            return error(flat, status, field, code, getMessage());
        }
    }
}
