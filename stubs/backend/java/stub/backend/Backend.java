package stub.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend, its chat server, upload host, Firebase Storage, Google's place
 * APIs, Spotify's Web API and PayPal: the one request router of the MockWebServer. Every answer is computed from the
 * in-memory state held by {@link Users} and the areas.
 */
public final class Backend extends Dispatcher {
    /** One entry per area file; a job's routes come as one more file and one more line here. */
    static final List<Function<Backend, Area>> AREAS = List.of(
            AccountRoutes::new,
            MetadataRoutes::new,
            ReportRoutes::new,
            NotificationRoutes::new,
            PayPalRoutes::new,
            SpotifyRoutes::new,
            GoogleRoutes::new,
            ChatRoutes::new,
            UploadRoutes::new,
            StorageRoutes::new,
            FeedRoutes::new,
            RankingRoutes::new,
            AthleteRoutes::new,
            SearchRoutes::new,
            VideoRoutes::new,
            ChallengeRoutes::new,
            SignInRoutes::new);

    private final String rootUrl;
    private Users users;
    private Map<Class<?>, Area> areas;
    private Router router;
    volatile boolean log;

    /** rootUrl: the server's own address ending in "/", used in the links and upload URLs it hands out. */
    public Backend(String rootUrl) {
        this.rootUrl = rootUrl;
        reset();
    }

    /** Forgets all state: no users, sessions, notifications or orders; reference data as at start. */
    public synchronized void reset() {
        users = new Users();
        areas = new LinkedHashMap<>();
        router = new Router();
        for (Function<Backend, Area> factory : AREAS) {
            Area area = factory.apply(this);
            areas.put(area.getClass(), area);
            area.routes(router);
        }
    }

    public synchronized Users users() {
        return users;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Area> T area(Class<T> type) {
        return (T) areas.get(type);
    }

    /** The server root, e.g. http://127.0.0.1:PORT/ */
    public String rootUrl() {
        return rootUrl;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        Reply reply = answer(request);
        if (log) {
            System.out.println(request.getMethod() + " " + request.getPath() + " -> " + reply.status);
        }
        return reply.toMockResponse();
    }

    private Reply answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        Router.Match match = url == null ? null : router.find(method, url);
        boolean flat = url != null && url.encodedPath().startsWith(Hosts.CHAT);
        if (match == null) {
            return Reply.error(flat, 404, "general", "error.notFound.route",
                    "No route for " + method + " " + (url == null ? request.getPath() : url.encodedPath()));
        }
        try {
            Users.Session session = null;
            if (match.route.auth != Router.Auth.NONE) {
                session = users.session(bearer(request.getHeader("Authorization")));
                if (session == null && match.route.auth == Router.Auth.REQUIRED) {
                    return Reply.error(match.route.flatErrors, 401, "general", "error.unauthorized",
                            "Your session has ended. Please log in again.");
                }
            }
            return match.route.handler.handle(new Exchange(this, request, url, match.params, session));
        } catch (Reply.Failure f) {
            return f.reply(match.route.flatErrors);
        }
    }

    /** The app sends "Authorization: Bearer <SESSION_TOKEN>". */
    static String bearer(String header) {
        if (header == null) {
            return null;
        }
        String h = header.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            h = h.substring(7).trim();
        }
        return h.isEmpty() ? null : h;
    }
}
