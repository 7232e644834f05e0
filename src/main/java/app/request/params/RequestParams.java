/*
 * Builds query-parameter maps for the Retrofit @QueryMap calls in ChatGroupApi. All builders live
 * on the nested ParamsFactory, reached through the static Companion field. Each call returns a
 * fresh HashMap holding exactly the keys it sets. Values are stored as given, including null, and
 * Retrofit rejects a query map with a null value when it builds the request, so callers must
 * supply every argument. Group builders use gi and count plus ubp or uap, and user builders use
 * userId, count and offset plus urub or urua.
 */
package app.request.params;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

public final class RequestParams {

    /**
     * Single shared factory, built through the marker constructor because the no-argument one is
     * private.
     */
    public static final ParamsFactory Companion = new ParamsFactory(null);

    public static final class ParamsFactory {
        public final Map<String, String> groupMessagesParams(String groupId, String count, String userBeforePosition) {

            Map<String, String> params = new HashMap<>();
            params.put("gi", groupId);
            params.put("count", count);
            params.put("ubp", userBeforePosition);
            return params;

        }

        /**
         * Produces the same keys and values as groupUsersParams, and only the method name differs.
         */
        public final Map<String, String> groupAfterParams(String groupId, String count, String userAfterPosition) {

            Map<String, String> params = new HashMap<>();
            params.put("gi", groupId);
            params.put("count", count);
            params.put("uap", userAfterPosition);
            return params;

        }

        public final Map<String, String> groupUsersParams(String groupId, String count, String userAfterPosition) {

            Map<String, String> params = new HashMap<>();
            params.put("gi", groupId);
            params.put("count", count);
            params.put("uap", userAfterPosition);
            return params;

        }

        /**
         * Pairs with userReadParams, differing only in the urub key where that method uses urua.
         */
        public final Map<String, String> userUnreadParams(String userId, String count, String offset, String readUntilBefore) {

            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("count", count);
            params.put("offset", offset);
            params.put("urub", readUntilBefore);
            return params;

        }

        public final Map<String, String> userReadParams(String userId, String count, String offset, String readUntilAfter) {

            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("count", count);
            params.put("offset", offset);
            params.put("urua", readUntilAfter);
            return params;

        }

        private ParamsFactory() {
        }

        /**
         * The marker argument is ignored. This constructor only delegates to the private one so
         * that Companion can be created from the outer class.
         */
        public ParamsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
