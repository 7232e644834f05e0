package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage's host (https://firebasestorage.googleapis.com/v0/b/<bucket>/): the
 * bucket's objects (photos, thumbnails, chat photos) kept in memory by path.
 *   POST o?name={path}       stores the body as the object (the SDK stand-in's upload)
 *   GET o/{path}?alt=media   the object's bytes (path encoded as one segment, e.g. images%2F<id>)
 */
public final class StorageRoutes implements Area {
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, String> types = new LinkedHashMap<>();

    public StorageRoutes(Backend backend) {
    }

    /** Stores an object, as the sending device's upload does (e.g. "images/<id>"). */
    public synchronized void put(String path, byte[] bytes, String contentType) {
        objects.put(path, bytes.clone());
        types.put(path, contentType);
    }

    @Override
    public void routes(Router r) {
        r.add("POST", Hosts.STORAGE + "o", Router.Auth.NONE, this::upload, false);
        r.add("GET", Hosts.STORAGE + "o/{path}", Router.Auth.NONE, ex -> object(ex.path("path")), false);
    }

    private Reply upload(Exchange ex) {
        String name = ex.query("name");
        if (name == null || name.isEmpty()) {
            throw Reply.fail(400, "name", "required.name", "The object name is required.");
        }
        put(name, ex.bytes(), ex.header("Content-Type"));
        return Reply.ok(Json.obj("name", name, "contentType", ex.header("Content-Type"), "size", ex.bytes().length));
    }

    /** The object's bytes, or 404 as the host answers a missing object. */
    synchronized Reply object(String path) {
        if (!objects.containsKey(path)) {
            throw Reply.fail(404, "path", "error.notFound.object", "Object does not exist at location.");
        }
        return Reply.file(types.get(path), objects.get(path));
    }
}
