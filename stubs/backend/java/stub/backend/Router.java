package stub.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Stand-in for the app's backend: the route table. Each area file adds its routes here
 * ({@link Area#routes}); paths are written as in the app's Retrofit interfaces, {name} matching
 * one path segment.
 */
public final class Router {
    /** NONE: no session looked at; OPTIONAL: a valid token is used, others ignored; REQUIRED: 401 without one. */
    public enum Auth { NONE, OPTIONAL, REQUIRED }

    public interface Handler {
        Reply handle(Exchange ex);
    }

    public static final class Route {
        final String method;
        final String[] segments;
        final Auth auth;
        final Handler handler;
        final boolean flatErrors;
        String queryName;
        String queryValue;

        Route(String method, String path, Auth auth, Handler handler, boolean flatErrors) {
            this.method = method;
            this.segments = path.split("/", -1);
            this.auth = auth;
            this.handler = handler;
            this.flatErrors = flatErrors;
        }

        /** Narrows the route to requests whose query parameter has this value (e.g. projection). */
        public Route whenQuery(String name, String value) {
            this.queryName = name;
            this.queryValue = value;
            return this;
        }

        Map<String, String> match(String method, String[] path, HttpUrl url) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            if (queryName != null && !queryValue.equals(url.queryParameter(queryName))) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    if (path[i].isEmpty()) {
                        return null;
                    }
                    params.put(s.substring(1, s.length() - 1), URLDecoder.decode(path[i], StandardCharsets.UTF_8));
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A main-backend route; path relative to the app's base URL. Errors in nested form. */
    public Route api(String method, String path, Auth auth, Handler handler) {
        return add(method, Hosts.API + path, auth, handler, false);
    }

    /** A chat REST route; path relative to the chat host. Errors in flat form. */
    public Route chat(String method, String path, Auth auth, Handler handler) {
        return add(method, Hosts.CHAT + path, auth, handler, true);
    }

    /** Any other route, by its full path from the server root. */
    public Route add(String method, String fullPath, Auth auth, Handler handler, boolean flatErrors) {
        Route r = new Route(method, fullPath, auth, handler, flatErrors);
        routes.add(r);
        return r;
    }

    static final class Match {
        final Route route;
        final Map<String, String> params;

        Match(Route route, Map<String, String> params) {
            this.route = route;
            this.params = params;
        }
    }

    /**
     * The most specific route: one narrowed by a query value wins, then the one with the most
     * literal segments (users/self before users/{userId}).
     */
    Match find(String method, HttpUrl url) {
        String[] path = url.encodedPath().split("/", -1);
        Match best = null;
        int bestScore = -1;
        for (Route r : routes) {
            Map<String, String> params = r.match(method, path, url);
            if (params != null) {
                int score = (r.queryName != null ? 1000 : 0) + (r.segments.length - params.size());
                if (score > bestScore) {
                    best = new Match(r, params);
                    bestScore = score;
                }
            }
        }
        return best;
    }
}
