package app.core.network.api.proxy.metadata.data.model;

import java.util.ArrayList;

/**
 * A group of report reasons (video, comment, user, chat) from GET metadata.
 */
public class ReportCategory {
    private String categoryName;
    private ArrayList<ReportItem> reportItems;

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<ReportItem> getReportItems() {
        return reportItems;
    }
}
