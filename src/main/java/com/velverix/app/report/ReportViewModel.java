/*
 * Runs a report screen for a chat, user, video or comment target. setScreenType picks the title
 * and subtitle. setTarget stores the target id and type and, when online, shows progress and loads
 * report categories through MetadataApiProxy. On success the categories are stored, and the one
 * matching the target type fills the ReportAdapter created in the constructor. submitReport later
 * turns a chosen ReportItem into a ReportRequest posted through ReportApiProxy, and results come
 * back through ReportVideoViewListener. setTarget must run before submitReport, because the
 * request uses the stored id and type.
 */
package com.velverix.app.report;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.report.ReportAdapter;
import com.velverix.app.views.report.ReportVideoViewListener;

import app.database.DbPreferences;
import app.network.calls.DataCallback;
import network.proxy.metadata.MetadataApiProxy;
import network.proxy.metadata.model.UserMetadataResponse;
import app.core.network.api.proxy.metadata.data.model.ReportCategory;
import app.core.network.api.proxy.metadata.data.model.ReportItem;
import app.report.ReportApiProxy;
import app.report.model.ReportRequest;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

public final class ReportViewModel extends BaseObservable {
    public static final Companion Companion = new Companion(null);
    private final ReportAdapter adapter;
    /**
     * Becomes null after a response without categories; filterReportOptions treats null and empty
     * alike and returns without changing the adapter.
     */
    private ArrayList<ReportCategory> categories;
    private final Context context;
    private final ReportVideoViewListener listener;
    private String profileType;
    /**
     * Starts empty and is handed to the adapter in the constructor; this class never writes to it
     * again, and later lists reach the adapter through setReports.
     */
    private ArrayList<ReportItem> reportOptions;
    private String sessionToken;
    private String subtitle;
    private String targetId;
    private String title;
    private String userId;

    /**
     * Lets the metadata callback replace the private categories list; the raw ArrayList parameter
     * takes whatever getCategories returns, including null.
     */
    public static final void assignCategories(ReportViewModel reportViewModel, ArrayList categories) {
        reportViewModel.categories = categories;
    }

    /**
     * Sets the given adapter on the RecyclerView through the companion's bindAdapter, which
     * rejects null arguments.
     */
    public static final void bindRecyclerView(RecyclerView recyclerView, ReportAdapter reportAdapter) {
        Companion.bindAdapter(recyclerView, reportAdapter);
    }

    /**
     * Lets the metadata callback reach the private selectCategory with the type captured when
     * loading started.
     */
    public static final void selectCategoryFor(ReportViewModel reportViewModel, String profileType) {
        reportViewModel.selectCategory(profileType);
    }

    public ReportViewModel(Context context, ReportVideoViewListener reportVideoViewListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = reportVideoViewListener;
        this.profileType = "";
        this.categories = new ArrayList<>();
        this.reportOptions = new ArrayList<>();
        this.title = "";
        this.subtitle = "";
        this.targetId = "";
        // The session token and user id are read from DbPreferences with empty-string defaults;
        // userId is later sent as the reporter id in submitReport.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        String token = this.sessionToken;
        Intrinsics.checkNotNull(token);
        if (token.length() > 0) {
            String storedUserId = this.userId;
            Intrinsics.checkNotNull(storedUserId);
            storedUserId.length();
        }
        // A null listener throws here, so the adapter always receives a non-null one.
        Intrinsics.checkNotNull(reportVideoViewListener);
        this.adapter = new ReportAdapter(context, reportVideoViewListener, this.reportOptions);
    }

    /**
     * Holds the static helper that attaches a ReportAdapter to a RecyclerView; it keeps no state.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void bindAdapter(RecyclerView recyclerView, ReportAdapter reportAdapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(reportAdapter, "adapter");
            recyclerView.setAdapter(reportAdapter);
        }
    }

    /**
     * Fetches user metadata and fills the adapter from its categories. profileType is captured, so
     * the selection uses the type passed in even if the field changes before the response arrives.
     */
    private final void loadCategories(final String profileType) {
        MetadataApiProxy.Companion.getInstance().fetchUserMetadata(this.context, new DataCallback<UserMetadataResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                // hideProgress runs first on both outcomes; an empty or null error list ends here.
                ReportViewModel.this.getListener().hideProgress();
                if (list == null || !(!list.isEmpty())) {
                    return;
                }
                ReportViewModel.this.getListener().showError(String.valueOf(list.get(0).getMessage()));
            }

            @Override
            public void onSuccess(UserMetadataResponse reportCategoriesResponse) {
                ReportViewModel.this.getListener().hideProgress();
                // A null response stores null categories, and the selection that follows then does
                // nothing.
                ReportViewModel.assignCategories(ReportViewModel.this, reportCategoriesResponse == null ? null : reportCategoriesResponse.getCategories());
                ReportViewModel.selectCategoryFor(ReportViewModel.this, profileType);
            }
        });
    }

    private final void postReport(ReportRequest reportRequest) {
        ReportApiProxy.Companion.getInstance().report(this.context, new DataCallback<ApiError>() {
            @Override
            public void onError(List<ApiError> list) {
                // With an empty or null error list neither showError nor hideProgress is called.
                if (list == null || !(!list.isEmpty())) {
                    return;
                }
                ReportViewModel.this.getListener().showError(String.valueOf(list.get(0).getMessage()));
                ReportViewModel.this.getListener().hideProgress();
            }

            @Override
            public void onSuccess(ApiError response) {
                // On success, hideProgress runs before showReportSuccess.
                ReportViewModel.this.getListener().hideProgress();
                ReportViewModel.this.getListener().showReportSuccess();
            }
        }, reportRequest);
    }

    // Maps the reported target type to the entity type code sent with the report
    private final Object getReportTypeCode(String targetType) {
        return Intrinsics.areEqual(targetType, "chat") ? "MS" : Intrinsics.areEqual(targetType, "user") ? "UU" : Intrinsics.areEqual(targetType, "video") ? "VD" : Intrinsics.areEqual(targetType, "comment") ? "CM" : "MS";
    }

    private final void selectCategory(String profileType) {
        // Each case matches on the string's hash and then confirms with equals. Only the exact
        // lowercase values chat, user, video and comment reach filterReportOptions; any other
        // type, including the empty default, leaves the adapter unchanged.
        switch (profileType.hashCode()) {
            case 3052376:
                if (profileType.equals("chat")) {
                    filterReportOptions("chat");
                    return;
                }
                return;
            case 3599307:
                if (profileType.equals("user")) {
                    filterReportOptions("user");
                    return;
                }
                return;
            case 112202875:
                if (profileType.equals("video")) {
                    filterReportOptions("video");
                    return;
                }
                return;
            case 950398559:
                if (profileType.equals("comment")) {
                    filterReportOptions("comment");
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void submitReport(ReportItem reportOption) {
        Intrinsics.checkNotNullParameter(reportOption, "reportOption");
        // When offline, the method returns with no message and no progress change.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            Object reportTypeCode = getReportTypeCode(this.profileType);
            ReportRequest reportRequest = new ReportRequest();
            reportRequest.setEntityType(reportTypeCode.toString());
            reportRequest.setEntityId(this.targetId);
            // String.valueOf turns a null userId into the text "null".
            reportRequest.setReportedByUserId(String.valueOf(this.userId));
            String id = reportOption.getId();
            Intrinsics.checkNotNull(id);
            // The option id must be a decimal integer string. A null id fails the check above, and
            // a non-numeric id makes parseInt throw NumberFormatException before progress is
            // shown.
            reportRequest.setReportingOptionId(Integer.parseInt(id));
            reportRequest.setOtherMessage("");
            ReportVideoViewListener reportVideoViewListener = this.listener;
            Intrinsics.checkNotNull(reportVideoViewListener);
            // showProgress is called before the request starts; postReport's callbacks later call
            // hideProgress.
            reportVideoViewListener.showProgress();
            postReport(reportRequest);
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final ReportAdapter getAdapter() {
        return this.adapter;
    }

    public final ReportVideoViewListener getListener() {
        return this.listener;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void onCloseClick() {
        ReportVideoViewListener reportVideoViewListener = this.listener;
        Intrinsics.checkNotNull(reportVideoViewListener);
        reportVideoViewListener.finishScreen();
    }

    /**
     * Maps the screen type to resource strings. 1 gives the video title and 2 the comment title,
     * both with report_screen_subtitle. 3 and 4 share report_this_user_label and differ only in
     * subtitle: profile for 3, message profile for 4. Any other value clears both fields to empty.
     */
    public final void setScreenType(int screenType) {
        String string;
        String string2;
        if (screenType != 1) {
            if (screenType == 2) {
                this.title = this.context.getResources().getString(R.string.report_comment_screen_title);
                string2 = this.context.getResources().getString(R.string.report_screen_subtitle);
            } else if (screenType != 3) {
                if (screenType != 4) {
                    string2 = "";
                    this.title = "";
                } else {
                    this.title = this.context.getResources().getString(R.string.report_this_user_label);
                    string2 = this.context.getResources().getString(R.string.report_message_profile_screen_subtitle);
                }
            } else {
                this.title = this.context.getResources().getString(R.string.report_this_user_label);
                string2 = this.context.getResources().getString(R.string.report_profile_screen_subtitle);
            }
            string = string2;
        } else {
            this.title = this.context.getResources().getString(R.string.report_video_screen_title);
            string = this.context.getResources().getString(R.string.report_screen_subtitle);
        }
        this.subtitle = string;
        // Both notifications are raised only after both fields are assigned.
        notifyPropertyChanged(263);
        notifyPropertyChanged(812);
    }

    public final void setTarget(String id, String reportUserProfileType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(reportUserProfileType, "reportUserProfileType");
        this.targetId = id;
        this.profileType = reportUserProfileType;
        // Offline, the id and type are still stored but no categories load, so the adapter keeps
        // its current list.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            ReportVideoViewListener reportVideoViewListener = this.listener;
            Intrinsics.checkNotNull(reportVideoViewListener);
            reportVideoViewListener.showProgress();
            loadCategories(this.profileType);
        }
    }

    /**
     * Matches category names ignoring case, so a category named Video matches video. The loop does
     * not stop at a match, so if several categories share the name, the last one's items end up in
     * the adapter.
     */
    private final void filterReportOptions(String categoryName) {
        ArrayList<ReportCategory> arrayList = this.categories;
        if (arrayList == null || !(!arrayList.isEmpty())) {
            return;
        }
        ArrayList<ReportCategory> arrayList2 = this.categories;
        Intrinsics.checkNotNull(arrayList2);
        for (ReportCategory category : arrayList2) {
            if (StringsKt.equals(category.getCategoryName(), categoryName, true)) {
                this.adapter.setReports(category.getReportItems());
            }
        }
    }
}
