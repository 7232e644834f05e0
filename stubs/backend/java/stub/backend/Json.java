package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;

/** Stand-in for the app's backend: small JSON helpers shared by the route files. */
public final class Json {
    private Json() {
    }

    /** Builds an object from key/value pairs; null values become JSON null. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], value(keysAndValues[i + 1]));
        }
        return o;
    }

    public static JsonElement value(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) {
                a.add(value(item));
            }
            return a;
        }
        throw new IllegalArgumentException("no JSON form for " + v.getClass());
    }

    /** A string member, or null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A string member trimmed, with null for absent, JSON null or blank. */
    public static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    public static Boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    public static Double number(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    public static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * The paged list envelope the app's list models parse: count, data and the seven pagination
     * keys (the models' equals/hashCode touch every one of them).
     */
    public static JsonObject page(List<? extends JsonElement> all, int limit, int offset, String search,
                                  String projection, String sortColumn, String sortType) {
        JsonArray data = new JsonArray();
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        for (JsonElement e : all.subList(from, to)) {
            data.add(e);
        }
        JsonObject pagination = obj("iProjection", projection == null ? "" : projection,
                "limit", limit, "offset", offset, "search", search == null ? "" : search,
                "totalRecords", all.size(), "sortColumn", sortColumn, "sortType", sortType);
        return obj("count", all.size(), "data", data, "pagination", pagination);
    }
}
