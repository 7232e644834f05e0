package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage's download host (https://firebasestorage.googleapis.com/v0/b/<bucket>/,
 * job V15): the bucket's objects (chat photos, ...) kept in memory, each served by its path.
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
        r.add("GET", Hosts.STORAGE + "o/{path}", Router.Auth.NONE, this::download, false);
    }

    private synchronized Reply download(Exchange ex) {
        String path = ex.path("path");
        if (!objects.containsKey(path)) {
            throw Reply.fail(404, "path", "error.notFound.object", "Object does not exist at location.");
        }
        return Reply.file(types.get(path), objects.get(path));
    }
}
