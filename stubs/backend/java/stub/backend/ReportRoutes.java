package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, reports area (ReportApi): POST report. The options come
 * from the report categories of {@link MetadataRoutes}; entity types MS (chat), UU (user), VD
 * (video), CM (comment).
 */
public final class ReportRoutes implements Area {
    static final Map<String, String> CATEGORY_OF_TYPE = Map.of("MS", "chat", "UU", "user", "VD", "video", "CM", "comment");

    /** One report as filed. */
    public static final class Report {
        public final String reportedBy;
        public final String entityType;
        public final String entityId;
        public final String optionId;
        public final String otherMessage;
        public final long createdAt;

        Report(String reportedBy, String entityType, String entityId, String optionId, String otherMessage, long createdAt) {
            this.reportedBy = reportedBy;
            this.entityType = entityType;
            this.entityId = entityId;
            this.optionId = optionId;
            this.otherMessage = otherMessage;
            this.createdAt = createdAt;
        }
    }

    private final Backend backend;
    private final List<Report> reports = new ArrayList<>();

    public ReportRoutes(Backend backend) {
        this.backend = backend;
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    @Override
    public void routes(Router r) {
        r.api("POST", "report", Router.Auth.REQUIRED, this::report);
    }

    /** POST report (ReportRequest): the option must belong to the entity type's category; one report per user, entity and option. */
    private Reply report(Exchange ex) {
        JsonObject req = ex.json();
        User me = ex.user();
        String type = Json.text(req, "entityType");
        String entityId = Json.text(req, "entityId");
        String category = type == null ? null : CATEGORY_OF_TYPE.get(type);
        if (category == null) {
            throw Reply.fail(400, "entityType", "invalid.EntityType", "Unknown report type " + type + ".");
        }
        if (entityId == null) {
            throw Reply.fail(400, "entityId", "required.EntityId", "What is reported is missing.");
        }
        if ("UU".equals(type)) {
            User reported = AccountRoutes.existing(ex, entityId);
            if (reported == me) {
                throw Reply.fail(400, "entityId", "error.notAllowed", "You can't report yourself.");
            }
        }
        Double option = Json.number(req, "reportingOptionId");
        String optionId = option == null ? null : String.valueOf(option.intValue());
        if (optionId == null || !category.equals(backend.area(MetadataRoutes.class).categoryOfOption(optionId))) {
            throw Reply.fail(400, "reportingOptionId", "invalid.ReportingOption", "Please choose a reason from the list.");
        }
        synchronized (this) {
            for (Report r : reports) {
                if (r.reportedBy.equals(me.id) && r.entityType.equals(type) && r.entityId.equals(entityId)
                        && r.optionId.equals(optionId)) {
                    throw Reply.fail(409, "entityId", "error.report.alreadyExists", "You have already reported this for that reason.");
                }
            }
            String other = Json.str(req, "otherMessage");
            reports.add(new Report(me.id, type, entityId, optionId, other == null ? "" : other, Users.now()));
        }
        return Reply.ok();
    }
}
