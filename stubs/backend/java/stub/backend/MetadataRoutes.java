/*
 * Serves the version gate, the country and city lists and the report categories from in-memory
 * data filled in the constructor: one release list, for user/android, five countries, fifteen
 * cities and four report categories. appVersion checks the sent version against those releases
 * through compareVersions. cities keeps a country's cities whose names start with the search text
 * and pages them by offset and limit.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend, metadata area (the app's MetadataApi): the start's version
 * gate, the country and city lists and the report categories. Paths:
 *   GET metadata/app-version?appType=&deviceType=&version=   (no auth)
 *   GET metadata                                              (countries and report categories)
 *   GET metadata/countries/{countryId}/cities?search=&limit=&offset=   (no auth)
 */
public final class MetadataRoutes implements Area {
    /** A published app build. */
    static final class Release {
        final String version;
        final boolean mandatory;

        Release(String version, boolean mandatory) {
            this.version = version;
            this.mandatory = mandatory;
        }
    }

    static final class Country {
        final String id;
        final String name;
        final String code;
        /** The flag's object name under countries/ in the app's storage bucket. */
        final String image;

        Country(String id, String name, String code) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.image = code.toLowerCase(Locale.ROOT) + ".png";
        }
    }

    static final class City {
        final String id;
        final String name;
        final String stateId;
        final String stateName;
        final String stateCode;
        final Country country;

        City(String id, String name, String stateId, String stateName, String stateCode, Country country) {
            this.id = id;
            this.name = name;
            this.stateId = stateId;
            this.stateName = stateName;
            this.stateCode = stateCode;
            this.country = country;
        }
    }

    /** Builds per app type and device type, oldest first; the oldest is the oldest still supported. */
    final Map<String, List<Release>> releases = new LinkedHashMap<>();
    final Map<String, Country> countries = new LinkedHashMap<>();
    final Map<String, City> cities = new LinkedHashMap<>();
    /** Report category name (the reported kind: video, comment, user, chat) -> option id -> text. */
    final Map<String, Map<String, String>> reportCategories = new LinkedHashMap<>();

    public MetadataRoutes(Backend backend) {
        releases.put("user/android", new ArrayList<>(List.of(
                new Release("2.0.0", false), new Release("2.4.0", true), new Release("2.5.4", false))));

        Country us = country("1", "United States", "US");
        Country ca = country("2", "Canada", "CA");
        Country gb = country("3", "United Kingdom", "GB");
        Country au = country("4", "Australia", "AU");
        Country br = country("5", "Brazil", "BR");
        city("101", "Los Angeles", "11", "California", "CA", us);
        city("102", "San Diego", "11", "California", "CA", us);
        city("103", "New York", "12", "New York", "NY", us);
        city("104", "Honolulu", "13", "Hawaii", "HI", us);
        city("105", "Denver", "14", "Colorado", "CO", us);
        city("201", "Vancouver", "21", "British Columbia", "BC", ca);
        city("202", "Whistler", "21", "British Columbia", "BC", ca);
        city("203", "Toronto", "22", "Ontario", "ON", ca);
        city("301", "London", "31", "England", "ENG", gb);
        city("302", "Newquay", "31", "England", "ENG", gb);
        city("303", "Edinburgh", "32", "Scotland", "SCT", gb);
        city("401", "Sydney", "41", "New South Wales", "NSW", au);
        city("402", "Gold Coast", "42", "Queensland", "QLD", au);
        city("501", "Rio de Janeiro", "51", "Rio de Janeiro", "RJ", br);
        city("502", "Florianopolis", "52", "Santa Catarina", "SC", br);

        options("video", "1", "Nudity or sexual content", "2", "Violence or dangerous acts",
                "3", "Harassment or bullying", "4", "Spam or misleading", "5", "Copyright infringement");
        options("comment", "6", "Harassment or bullying", "7", "Hate speech", "8", "Spam");
        options("user", "9", "Fake profile", "10", "Harassment or bullying", "11", "Inappropriate profile picture",
                "12", "Spam");
        options("chat", "13", "Harassment or bullying", "14", "Spam or scam", "15", "Inappropriate messages");
    }

    private Country country(String id, String name, String code) {
        Country c = new Country(id, name, code);
        countries.put(id, c);
        return c;
    }

    private void city(String id, String name, String stateId, String stateName, String stateCode, Country country) {
        cities.put(id, new City(id, name, stateId, stateName, stateCode, country));
    }

    private void options(String category, String... idsAndTexts) {
        Map<String, String> items = new LinkedHashMap<>();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            items.put(idsAndTexts[i], idsAndTexts[i + 1]);
        }
        reportCategories.put(category, items);
    }

    @Override
    public void routes(Router r) {
        r.api("GET", "metadata/app-version", Router.Auth.NONE, this::appVersion);
        r.api("GET", "metadata", Router.Auth.NONE, this::metadata);
        r.api("GET", "metadata/countries/{countryId}/cities", Router.Auth.NONE, this::cities);
    }

    /**
     * The version gate: NO_NEW_RELEASE when no newer build exists, MANDATORY_RELEASE when a newer
     * one is mandatory, OPTIONAL_RELEASE when newer ones are all optional, UNSUPPORTED_RELEASE
     * below the oldest supported build. versionInfo.minVersion is the build the user is asked to
     * move to (the newest).
     */
    private Reply appVersion(Exchange ex) {
        String appType = ex.query("appType");
        String deviceType = ex.query("deviceType");
        String version = ex.query("version");
        if (version == null || version.trim().isEmpty()) {
            throw Reply.fail(400, "version", "required.Version", "The app version is required.");
        }
        List<Release> builds = releases.get(appType + "/" + deviceType);
        if (builds == null) {
            throw Reply.fail(404, "appType", "error.notFound.app", "No app is published for " + appType + " on " + deviceType + ".");
        }
        Release newest = builds.get(builds.size() - 1);
        String status;
        String message;
        if (compareVersions(version, builds.get(0).version) < 0) {
            status = "UNSUPPORTED_RELEASE";
            message = "This version is no longer supported. Please install version " + newest.version + ".";
        } else {
            boolean newer = false;
            boolean mandatory = false;
            for (Release b : builds) {
                if (compareVersions(b.version, version) > 0) {
                    newer = true;
                    mandatory |= b.mandatory;
                }
            }
            status = !newer ? "NO_NEW_RELEASE" : mandatory ? "MANDATORY_RELEASE" : "OPTIONAL_RELEASE";
            message = !newer ? "You have the latest version."
                    : "Version " + newest.version + " is available" + (mandatory ? " and required to continue." : ".");
        }
        return Reply.ok(Json.obj("status", status, "releaseType", status, "message", message,
                "versionInfo", Json.obj("minVersion", newest.version)));
    }

    /** Numeric comparison of dotted versions ("2.10.0" is after "2.9.1"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("[.]");
        String[] y = b.trim().split("[.]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (char c : s.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            n = n * 10 + (c - '0');
        }
        return n;
    }

    /** Countries (picker) and report categories (report screen): the app reads both from this one call. */
    private Reply metadata(Exchange ex) {
        JsonArray list = new JsonArray();
        for (Country c : countries.values()) {
            list.add(Json.obj("id", c.id, "name", c.name, "image", c.image));
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, Map<String, String>> cat : reportCategories.entrySet()) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, String> item : cat.getValue().entrySet()) {
                items.add(Json.obj("id", item.getKey(), "message", item.getValue()));
            }
            categories.add(Json.obj("categoryName", cat.getKey(), "reportItems", items));
        }
        return Reply.ok(Json.obj("countries", list, "categories", categories));
    }

    /** A country's cities whose name starts with the search text, paged; total counts all matches. */
    private Reply cities(Exchange ex) {
        Country country = countries.get(ex.path("countryId"));
        if (country == null) {
            throw Reply.fail(404, "countryId", "error.notFound.country", "This country is not in the list.");
        }
        String search = ex.query("search") == null ? "" : ex.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (City c : cities.values()) {
            if (c.country == country && c.name.toLowerCase(Locale.ROOT).startsWith(search)) {
                matches.add(cityJson(c.id));
            }
        }
        int offset = Math.max(0, ex.intQuery("offset", 0));
        int limit = ex.intQuery("limit", 100);
        JsonArray page = new JsonArray();
        for (int i = offset; i < matches.size() && (limit <= 0 || i < offset + limit); i++) {
            page.add(matches.get(i));
        }
        return Reply.ok(Json.obj("cities", page, "total", matches.size()));
    }

    /** A city with its state and country, as the pickers and profiles show it; null for no city. */
    JsonObject cityJson(String cityId) {
        City c = cityId == null ? null : cities.get(cityId);
        if (c == null) {
            return null;
        }
        return Json.obj("cityId", c.id, "name", c.name, "code", c.stateCode, "stateId", c.stateId,
                "stateName", c.stateName, "countryId", c.country.id, "countryName", c.country.name,
                "countryCode", c.country.code, "flag", c.country.image);
    }

    boolean hasCountry(String countryId) {
        return countries.containsKey(countryId);
    }

    /** The city's country id, or null when the city is unknown. */
    String countryOfCity(String cityId) {
        City c = cities.get(cityId);
        return c == null ? null : c.country.id;
    }

    /** The report category (video, comment, user, chat) that offers this option id, or null. */
    String categoryOfOption(String optionId) {
        for (Map.Entry<String, Map<String, String>> cat : reportCategories.entrySet()) {
            if (cat.getValue().containsKey(optionId)) {
                return cat.getKey();
            }
        }
        return null;
    }
}
