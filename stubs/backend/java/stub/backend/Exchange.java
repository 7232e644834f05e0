package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** Stand-in for the app's backend: one request as a handler sees it. */
public final class Exchange {
    public final Backend backend;
    public final RecordedRequest request;
    public final HttpUrl url;
    private final Map<String, String> params;
    private final byte[] bytes;
    private final String body;
    final Users.Session session;

    Exchange(Backend backend, RecordedRequest request, HttpUrl url, Map<String, String> params, Users.Session session) {
        this.backend = backend;
        this.request = request;
        this.url = url;
        this.params = params;
        this.bytes = request.getBody().readByteArray();
        this.body = new String(bytes, StandardCharsets.UTF_8);
        this.session = session;
    }

    /** A {name} path segment. */
    public String path(String name) {
        return params.get(name);
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return url.queryParameter(name);
    }

    /** A numeric query parameter (the app sends limit/offset as strings); def when absent or not a number. */
    public int intQuery(String name, int def) {
        String v = query(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    public String rawBody() {
        return body;
    }

    /** The body's bytes (an uploaded file). */
    public byte[] bytes() {
        return bytes;
    }

    /** The body as a JSON object; an empty object when there is no body. */
    public JsonObject json() {
        JsonElement e = parse();
        if (e == null) {
            return new JsonObject();
        }
        if (!e.isJsonObject()) {
            throw Reply.fail(400, "general", "error.invalid.body", "The request body must be a JSON object.");
        }
        return e.getAsJsonObject();
    }

    /** The body as a JSON array; an empty array when there is no body. */
    public JsonArray jsonArray() {
        JsonElement e = parse();
        if (e == null) {
            return new JsonArray();
        }
        if (!e.isJsonArray()) {
            throw Reply.fail(400, "general", "error.invalid.body", "The request body must be a JSON array.");
        }
        return e.getAsJsonArray();
    }

    private JsonElement parse() {
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw Reply.fail(400, "general", "error.invalid.body", "The request body is not valid JSON.");
        }
    }

    /** The signed-in user of a REQUIRED route, or of an OPTIONAL one when a valid token came (else null). */
    public User user() {
        return session == null ? null : backend.users().get(session.userId);
    }

    public Users.Session session() {
        return session;
    }

    public Users users() {
        return backend.users();
    }
}
