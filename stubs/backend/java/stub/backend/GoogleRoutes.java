/*
 * Answers the three Maps Platform calls from a fixed catalogue of sixteen places built in the
 * constructor, and no key is ever checked; unlike Google, no reply carries "status": "OK", and
 * only failures set a status.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Google's Maps Platform place APIs that ChallengeApi calls: place
 * autocomplete, place details and time zone, over a small catalogue of places. Paths, under the
 * Google host prefix:
 *   GET maps/api/place/autocomplete/json?key&input&location&radius
 *   GET maps/api/place/details/json?key&placeid
 *   GET maps/api/timezone/json?location&timestamp&key
 */
public final class GoogleRoutes implements Area {
    /** One place Google knows. */
    static final class Place {
        final String placeId;
        final String name;
        final String locality;
        final String region;
        final String countryCode;
        final String countryName;
        final double lat;
        final double lng;
        final String zone;

        Place(String placeId, String name, String locality, String region, String countryCode, String countryName,
              double lat, double lng, String zone) {
            this.placeId = placeId;
            this.name = name;
            this.locality = locality;
            this.region = region;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.lat = lat;
            this.lng = lng;
            this.zone = zone;
        }

        /** What follows the name in a prediction: locality (when not the name), region, country. */
        String secondary() {
            return (locality.equals(name) ? "" : locality + ", ") + region + ", " + countryName;
        }
    }

    final List<Place> places = new ArrayList<>();

    public GoogleRoutes(Backend backend) {
        place("Los Angeles", "Los Angeles", "CA", "US", "USA", 34.0522, -118.2437, "America/Los_Angeles");
        place("Venice Beach Skatepark", "Los Angeles", "CA", "US", "USA", 33.9850, -118.4729, "America/Los_Angeles");
        place("San Diego", "San Diego", "CA", "US", "USA", 32.7157, -117.1611, "America/Los_Angeles");
        place("New York", "New York", "NY", "US", "USA", 40.7128, -74.0060, "America/New_York");
        place("Banzai Pipeline", "Haleiwa", "HI", "US", "USA", 21.6650, -158.0530, "Pacific/Honolulu");
        place("Honolulu", "Honolulu", "HI", "US", "USA", 21.3069, -157.8583, "Pacific/Honolulu");
        place("Denver", "Denver", "CO", "US", "USA", 39.7392, -104.9903, "America/Denver");
        place("Vancouver", "Vancouver", "BC", "CA", "Canada", 49.2827, -123.1207, "America/Vancouver");
        place("Whistler Blackcomb", "Whistler", "BC", "CA", "Canada", 50.1163, -122.9574, "America/Vancouver");
        place("Toronto", "Toronto", "ON", "CA", "Canada", 43.6532, -79.3832, "America/Toronto");
        place("London", "London", "England", "GB", "UK", 51.5072, -0.1276, "Europe/London");
        place("Fistral Beach", "Newquay", "England", "GB", "UK", 50.4170, -5.1000, "Europe/London");
        place("Sydney", "Sydney", "NSW", "AU", "Australia", -33.8688, 151.2093, "Australia/Sydney");
        place("Bondi Beach", "Sydney", "NSW", "AU", "Australia", -33.8915, 151.2767, "Australia/Sydney");
        place("Gold Coast", "Gold Coast", "QLD", "AU", "Australia", -28.0167, 153.4000, "Australia/Brisbane");
        place("Rio de Janeiro", "Rio de Janeiro", "RJ", "BR", "Brazil", -22.9068, -43.1729, "America/Sao_Paulo");
    }

    private void place(String name, String locality, String region, String code, String country,
                       double lat, double lng, String zone) {
        String id = "ChIJ" + Integer.toHexString((name + locality).hashCode()).toUpperCase(Locale.ROOT) + places.size();
        places.add(new Place(id, name, locality, region, code, country, lat, lng, zone));
    }

    @Override
    public void routes(Router r) {
        r.add("GET", Hosts.GOOGLE + "maps/api/place/autocomplete/json", Router.Auth.NONE, this::autocomplete, false);
        r.add("GET", Hosts.GOOGLE + "maps/api/place/details/json", Router.Auth.NONE, this::details, false);
        r.add("GET", Hosts.GOOGLE + "maps/api/timezone/json", Router.Auth.NONE, this::timeZone, false);
    }

    /** Places whose name or locality has a word starting with the input; nearest to location first. */
    private Reply autocomplete(Exchange ex) {
        // The key and radius parameters are never read: any key or none gets results, where Google
        // returns REQUEST_DENIED without a valid key. The location only orders the matches here
        // and never limits them.
        String input = ex.query("input") == null ? "" : ex.query("input").trim().toLowerCase(Locale.ROOT);
        double[] at = latLng(ex.query("location"));
        List<Place> found = new ArrayList<>();
        for (Place p : places) {
            if (!input.isEmpty() && (wordStarts(p.name, input) || wordStarts(p.locality, input))) {
                found.add(p);
            }
        }
        if (at != null) {
            found.sort((a, b) -> Double.compare(distance(at, a), distance(at, b)));
        }
        JsonArray predictions = new JsonArray();
        for (Place p : found) {
            predictions.add(Json.obj("description", p.name + ", " + p.secondary(), "place_id", p.placeId,
                    "structured_formatting", Json.obj("main_text", p.name, "secondary_text", p.secondary())));
        }
        return Reply.ok(Json.obj("predictions", predictions));
    }

    private static boolean wordStarts(String text, String prefix) {
        String t = text.toLowerCase(Locale.ROOT);
        if (t.startsWith(prefix)) {
            return true;
        }
        for (int i = t.indexOf(' '); i >= 0; i = t.indexOf(' ', i + 1)) {
            if (t.startsWith(prefix, i + 1)) {
                return true;
            }
        }
        return false;
    }

    /** The place's address parts (locality, region, country; short names) and position. */
    private Reply details(Exchange ex) {
        Place p = byId(ex.query("placeid"));
        if (p == null) {
            return Reply.ok(Json.obj("status", "NOT_FOUND"));
        }
        JsonArray components = new JsonArray();
        components.add(component(p.locality, p.locality, "locality", "political"));
        components.add(component(p.region, p.region, "administrative_area_level_1", "political"));
        components.add(component(p.countryName, p.countryCode, "country", "political"));
        JsonObject result = Json.obj("place_id", p.placeId, "name", p.name, "address_components", components,
                "geometry", Json.obj("location", Json.obj("lat", p.lat, "lng", p.lng)));
        return Reply.ok(Json.obj("result", result));
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        return Json.obj("long_name", longName, "short_name", shortName, "types", List.of(types));
    }

    /** The time zone of the nearest known place to the location (the app reads only its id). */
    private Reply timeZone(Exchange ex) {
        double[] at = latLng(ex.query("location"));
        if (at == null || places.isEmpty()) {
            return Reply.ok(Json.obj("status", "INVALID_REQUEST"));
        }
        Place nearest = places.get(0);
        for (Place p : places) {
            if (distance(at, p) < distance(at, nearest)) {
                nearest = p;
            }
        }
        // Unlike Google, the timestamp is ignored and only timeZoneId comes back, with no
        // rawOffset, dstOffset or timeZoneName. A location far from every catalogue place still
        // gets the zone of the nearest one instead of ZERO_RESULTS.
        return Reply.ok(Json.obj("timeZoneId", ZoneId.of(nearest.zone).getId()));
    }

    private Place byId(String placeId) {
        for (Place p : places) {
            if (p.placeId.equals(placeId)) {
                return p;
            }
        }
        return null;
    }

    /** "lat,lng" as the app sends it; null when absent or malformed. */
    static double[] latLng(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in kilometres. */
    static double distance(double[] at, Place p) {
        double dLat = Math.toRadians(p.lat - at[0]);
        double dLng = Math.toRadians(p.lng - at[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(p.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
