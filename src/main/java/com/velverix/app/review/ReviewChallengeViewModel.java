/*
 * Backs a review screen for a challenge that is about to be created: it shows the challenge
 * details and competitors, then submits the challenge to the server. bindChallenge takes in a
 * CreateChallengeBody and fills the display fields from it, including name, versus flag, location,
 * description and sport icon. setCompetitors fills the competitor adapter and builds the list of
 * invited users. submitChallenge then copies that invited list into the stored body, checks
 * connectivity, and sends it through requestChallenge. When the request succeeds, the callback
 * records an analytics event and routes to one of two listener screens. A group of boolean setters
 * drives show-more and show-less state for the bound layout.
 */
package com.velverix.app.review;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.reviewchallenge.ReviewChallengeAdapter;
import com.velverix.app.views.reviewchallenge.ReviewChallengeListener;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.analytics.events.SportLabels;
import app.event.model.StartChallengeEventModel;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.network.calls.DataCallback;
import challenge.proxy.ChallengeApiProxy;
import app.challenge.model.request.ChallengeLocationBody;
import app.challenge.model.request.CreateChallengeBody;
import app.challenge.model.request.InvitedUserBody;
import app.challenge.model.ChallengeDetails;
import app.model.user.User;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.time.TimeFormatter;
import app.ui.toast.ToastUtils;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bindable state for reviewing and submitting a challenge; bindChallenge must run before
 * submitChallenge, otherwise submitting does nothing.
 */
public final class ReviewChallengeViewModel extends androidx.databinding.BaseObservable {
    public static final Companion companion = new Companion(null);
    private final Context context;
    private boolean isEnabled;
    private String details;
    private String summaryText;
    private String challengeId;
    private final ReviewChallengeAdapter competitorAdapter;
    private String competitorLabel;
    private boolean isVisible;
    private boolean isExpanded;
    private boolean isComplete;
    private Drawable icon;
    private boolean isPending;
    private String opponentName;
    private String playerId;
    private String instructionText;
    private ReviewChallengeListener listener;
    private String subtitle;
    private String progressText;
    private boolean isVersus;
    /**
     * Set only by bindChallenge; submitChallenge overwrites its participants with competitorItems
     * each time it runs.
     */
    private CreateChallengeBody challenge;
    /**
     * Mirrors competitors as one InvitedUserBody per user id, rebuilt in full by setCompetitors.
     */
    private ArrayList<InvitedUserBody> competitorItems;

    private ArrayList<User> competitors;

    /**
     * The icon starts as the skate drawable until bindChallenge sets the one for the challenge's
     * sport; isVisible starts true and isEnabled is true.
     */
    public ReviewChallengeViewModel(Context context, ReviewChallengeListener reviewChallengeViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reviewChallengeViewModelListener, "reviewChallengeViewModelListener");
        this.details = "";
        this.subtitle = "";
        this.progressText = "";
        this.instructionText = "";
        this.challengeId = "";
        this.opponentName = "";
        this.competitorLabel = "";
        this.playerId = "";
        this.isEnabled = true;
        this.context = context;
        this.icon = ContextCompat.getDrawable(context, R.drawable.skate_selected);
        this.competitorItems = new ArrayList<>();
        this.competitors = new ArrayList<>();
        this.listener = reviewChallengeViewModelListener;
        this.challengeId = "";
        this.playerId = "";
        DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.opponentName = "";
        this.details = "";
        DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        ArrayList<User> arrayList = this.competitors;
        Intrinsics.checkNotNull(arrayList);
        // The adapter is built over the initial empty list; setCompetitors later passes the new
        // list through updateCompetitors instead of replacing the final adapter.
        this.competitorAdapter = new ReviewChallengeAdapter(context, arrayList);
        this.isVisible = true;
    }

    /**
     * Static accessor the anonymous request callback uses to reach the private listener field.
     */
    public static final ReviewChallengeListener getListener(ReviewChallengeViewModel reviewChallengeViewModel) {
        return reviewChallengeViewModel.listener;
    }

    /**
     * Static entry point for binding the competitor adapter to a RecyclerView; it only delegates
     * to the companion's attachAdapter.
     */
    public static final void bindAdapter(RecyclerView recyclerView, ReviewChallengeAdapter reviewChallengeAdapter) {
        companion.attachAdapter(recyclerView, reviewChallengeAdapter);
    }

    /**
     * On success, analytics are sent first, then hideProgress. A versus challenge passes only its
     * id to showChallengeStarted; any other passes playerId and the id to showChallengeCreated.
     */
    private final void requestChallenge(final CreateChallengeBody challenge) {
        // hideProgress runs on both success and error, matching the showProgress that
        // submitChallenge calls before this request.
        ChallengeApiProxy.Companion.getInstance().startChallenge(this.context, new DataCallback<ChallengeDetails>() {
            @Override
            public void onSuccess(ChallengeDetails challengeDetails) {
                ReviewChallengeViewModel.this.trackChallengeStart(challenge);
                ReviewChallengeViewModel.getListener(ReviewChallengeViewModel.this).hideProgress();
                Log.d("<--ChallengeResponse", "" + challengeDetails);
                // isVersus is fixed by the last bindChallenge call, not read from the server
                // response.
                if (ReviewChallengeViewModel.this.isVersus()) {
                    ReviewChallengeListener listener = ReviewChallengeViewModel.getListener(ReviewChallengeViewModel.this);
                    Intrinsics.checkNotNull(challengeDetails);
                    String id = challengeDetails.getId();
                    Intrinsics.checkNotNull(id);
                    listener.showChallengeStarted(id);
                    return;
                }
                ReviewChallengeListener listener2 = ReviewChallengeViewModel.getListener(ReviewChallengeViewModel.this);
                String playerId = ReviewChallengeViewModel.this.getPlayerId();
                Intrinsics.checkNotNull(challengeDetails);
                String id2 = challengeDetails.getId();
                Intrinsics.checkNotNull(id2);
                listener2.showChallengeCreated(playerId, id2);
            }

            @Override
            public void onError(List<ApiError> originalErrors) {
                ReviewChallengeViewModel.getListener(ReviewChallengeViewModel.this).hideProgress();
                // A message is shown only when the list is non-empty and its first error has a
                // non-null message; otherwise the progress indicator is just hidden.
                if ((originalErrors == null || originalErrors.isEmpty() ? null : originalErrors.get(0)) != null && originalErrors.get(0).getMessage() != null) {
                    ReviewChallengeListener listener = ReviewChallengeViewModel.getListener(ReviewChallengeViewModel.this);
                    listener.showError(String.valueOf(originalErrors.get(0).getMessage()));
                }
            }
        }, challenge);
    }

    /**
     * Maps a numeric sport id to a selected-state drawable: 1 gives surf, 2 skate, 3 snow, 4
     * extreme, and any other value falls back to surf.
     */
    private final Drawable getSportDrawable(int sportId) {
        Drawable drawable;
        if (sportId != 1) {
            if (sportId != 2) {
                if (sportId != 3) {
                    if (sportId != 4) {
                        drawable = ContextCompat.getDrawable(this.context, R.drawable.surf_selected);
                    } else {
                        drawable = ContextCompat.getDrawable(this.context, R.drawable.extreme_selected);
                    }
                } else {
                    drawable = ContextCompat.getDrawable(this.context, R.drawable.snow_selected);
                }
            } else {
                drawable = ContextCompat.getDrawable(this.context, R.drawable.skate_selected);
            }
        } else {
            drawable = ContextCompat.getDrawable(this.context, R.drawable.surf_selected);
        }
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }

    private final void setSportIcon(CreateChallengeBody challenge) {
        String sportId = challenge.getSportId();
        Intrinsics.checkNotNull(sportId);
        // The sport id is held as text and parsed here; a non-numeric value throws
        // NumberFormatException, and a null one fails the check above.
        this.icon = getSportDrawable(Integer.parseInt(sportId));
        notifyPropertyChanged(792);
    }

    public final void activate() {
        showMoreDetails();
    }

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final ReviewChallengeAdapter getCompetitorAdapter() {
        return this.competitorAdapter;
    }

    public final String getCompetitorLabel() {
        return this.competitorLabel;
    }

    public final String getDetails() {
        return this.details;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getInstructionText() {
        return this.instructionText;
    }

    public final String getOpponentName() {
        return this.opponentName;
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    public final String getProgressText() {
        return this.progressText;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getSummaryText() {
        return this.summaryText;
    }

    public final boolean isComplete() {
        return this.isComplete;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public final boolean isPending() {
        return this.isPending;
    }

    public final boolean isVersus() {
        return this.isVersus;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    /**
     * Builds and sends the "Start Challenge" analytics event; a missing location or country code
     * becomes an empty country string, while a null sport id, challenge type or name throws.
     */
    public final void trackChallengeStart(CreateChallengeBody challenge) {
        String countryCode;
        Intrinsics.checkNotNull(challenge);
        if (challenge.getLocation() != null) {
            ChallengeLocationBody location = challenge.getLocation();
            Intrinsics.checkNotNull(location);
            if (location.getCountryCode() != null) {
                ChallengeLocationBody location2 = challenge.getLocation();
                Intrinsics.checkNotNull(location2);
                String countryCode2 = location2.getCountryCode();
                Intrinsics.checkNotNull(countryCode2);
                countryCode = countryCode2;
            } else {
                countryCode = "";
            }
        } else {
            countryCode = "";
        }
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(tracker);
        Context context = this.context;
        String sportId = challenge.getSportId();
        Intrinsics.checkNotNull(sportId);
        String sportLabel = SportLabels.Companion.sportLabel(Integer.parseInt(sportId));
        String challengeType = challenge.getChallengeType();
        Intrinsics.checkNotNull(challengeType);
        String sessionTypeLabel = SportLabels.Companion.sessionTypeLabel(challengeType);

        String challengeName = challenge.getChallengeName();
        Intrinsics.checkNotNull(challengeName);
        StringBuilder sb = new StringBuilder();
        // The full name comes from the stored user as first name, a space, then last name, so
        // "Ana" and "Lee" give "Ana Lee".
        sb.append(String.valueOf(UsersDatabase.getInstance(this.context).getUser().getFirstName()));
        sb.append(' ');
        sb.append(UsersDatabase.getInstance(this.context).getUser().getLastName());

        // Duration is worked out from the challenge's start and end dates, and the last field is
        // the participant count, which submitChallenge has just set from competitorItems.
        tracker.trackForUser(context, "Start Challenge", AnalyticsPayloads.Companion.startChallengeEventJson(new StartChallengeEventModel(sportLabel, sessionTypeLabel, challengeName, TimeFormatter.companion.getDuration(challenge.getStartDate(), challenge.getEndDate()), countryCode, "", "", sb.toString(), challenge.getParticipants().size())));

    }

    /**
     * Flips the expanded flag; calling it twice returns to the starting state.
     */
    public final void toggleExpanded() {
        this.isExpanded = !this.isExpanded;
        notifyPropertyChanged(596);
    }

    /**
     * Builds three texts from the two win values: for "3" and "2", the subtitle is "3 2 from
     * start", the summary is "3 2", and the instruction is the instruction string followed by " 3
     * 2 wins!".
     */
    public final void setWinsSummary(String winPlayer, String winOpponent) {
        Intrinsics.checkNotNull(winPlayer);
        this.subtitle = winPlayer + ' ' + winOpponent + " from start";
        this.instructionText = context.getString(R.string.review_your_challenge_screen_instruction) + ' ' + winPlayer + ' ' + winOpponent + " wins!";
        this.summaryText = winPlayer + ' ' + winOpponent;
        notifyPropertyChanged(506);
        notifyPropertyChanged(81);
        notifyPropertyChanged(496);
    }

    public final void setVisible(boolean visible) {
        this.isVisible = visible;
        notifyPropertyChanged(594);
    }

    /**
     * Does nothing when no challenge has been bound; offline it only shows a toast, and it calls
     * no progress methods.
     */
    public final void submitChallenge() {
        CreateChallengeBody createChallengeBody = this.challenge;
        if (createChallengeBody != null) {
            Intrinsics.checkNotNull(createChallengeBody);
            // Participants are set from the current competitors before the connectivity check, so
            // the body changes even when the request is not sent.
            createChallengeBody.setParticipants(this.competitorItems);
            boolean isConnected = NetworkUtils.Companion.isConnected((BaseActivity) this.context);
            if (isConnected) {
                this.listener.showProgress();
                requestChallenge(createChallengeBody);
            } else {
                String string = this.context.getString(R.string.no_internet_connection);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
                ToastUtils.Companion.showShortToast(this.context, string);
            }
        }
    }

    public final void setComplete(boolean complete) {
        this.isComplete = complete;
        notifyPropertyChanged(650);
    }

    public final void setPending(boolean pending) {
        this.isPending = pending;
        notifyPropertyChanged(664);
    }

    /**
     * challengeId is filled with the challenge name, and isVersus is true only when the type is
     * exactly "V"; the comparison is case-sensitive, and a null type gives false.
     */
    public final void bindChallenge(CreateChallengeBody createChallengeBody) {
        Intrinsics.checkNotNull(createChallengeBody);
        this.challenge = createChallengeBody;
        Intrinsics.checkNotNull(this.challenge);
        String challengeName = this.challenge.getChallengeName();
        Intrinsics.checkNotNull(challengeName);
        this.challengeId = challengeName;
        Intrinsics.checkNotNull(this.challenge);
        String challengeType = this.challenge.getChallengeType();
        this.isVersus = StringsKt.equals(challengeType, "V", false);
        // Only non-versus challenges read the location, and they require it to be non-null; its
        // name is stored in opponentName, and a null name leaves the previous value.
        if (!this.isVersus) {
            Intrinsics.checkNotNull(this.challenge);
            ChallengeLocationBody location = this.challenge.getLocation();
            Intrinsics.checkNotNull(location);
            if (location.getLocationName() != null) {
                Intrinsics.checkNotNull(this.challenge);
                ChallengeLocationBody location2 = this.challenge.getLocation();
                Intrinsics.checkNotNull(location2);
                String locationName = location2.getLocationName();
                Intrinsics.checkNotNull(locationName);
                this.opponentName = locationName;
                notifyPropertyChanged(419);
            }
        }
        Intrinsics.checkNotNull(this.challenge);
        CharSequence description = this.challenge.getDescription();
        // A null or empty description falls back to the "no details found" string, so details is
        // never empty after binding.
        if (description == null || description.length() == 0) {
            Context context = this.context;
            String string = context.getString(R.string.challenge_no_details_found);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            context.getString(R.string.challenge_no_details_found)\n        }");
            this.details = string;
        } else {
            Intrinsics.checkNotNull(this.challenge);
            String description2 = this.challenge.getDescription();
            Intrinsics.checkNotNull(description2);
            this.details = description2;
        }
        setSportIcon(this.challenge);
        notifyPropertyChanged(83);
        notifyPropertyChanged(948);
        notifyPropertyChanged(65);
    }

    /**
     * Stores the given value in playerId, which requestChallenge later passes to
     * showChallengeCreated for non-versus challenges.
     */
    public final void setStartDate(String startDate) {
        Intrinsics.checkNotNull(startDate);
        this.playerId = startDate;
        notifyPropertyChanged(811);
    }


    /**
     * Updates the adapter, the label and the invited list from one list: three users give the
     * competitor label followed by " (3)", and an empty list gives the label alone.
     */
    public final void setCompetitors(ArrayList<User> competitors) {
        Intrinsics.checkNotNullParameter(competitors, "list");
        this.competitors = competitors;
        this.competitorAdapter.updateCompetitors(this.competitors);
        String string;
        if (this.competitors != null) {
            ArrayList<User> arrayList = this.competitors;
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.size() > 0) {
                String label = this.context.getString(R.string.review_your_challenge_details_competitor_label);
                ArrayList<User> competitorList = this.competitors;
                Intrinsics.checkNotNull(competitorList);
                string = label + " (" + competitorList.size() + ')';
            } else {
                String label = this.context.getString(R.string.review_your_challenge_details_competitor_label);
                Intrinsics.checkNotNullExpressionValue(label, "{\n                context.getString(R.string.review_your_challenge_details_competitor_label)\n            }");
                string = label;
            }

        } else {
            string = this.context.getString(R.string.review_your_challenge_details_competitor_label);
            Intrinsics.checkNotNullExpressionValue(string,
                    "{\n                context.getString(R.string.review_your_challenge_details_competitor_label)\n            }");
        }
        this.competitorLabel = string;
        notifyPropertyChanged(123);
        // competitorItems is cleared, then one InvitedUserBody per competitor is added, so it
        // holds only the current competitors.
        this.competitorItems.clear();
        ArrayList<User> arrayList = this.competitors;
        Intrinsics.checkNotNull(arrayList);
        Iterator<User> it = arrayList.iterator();
        while (it.hasNext()) {
            User next = it.next();
            this.competitorItems.add(new InvitedUserBody(next.getUserId()));
        }

    }

    /**
     * Joins distance and unit with spaces: "1.2" and "km" give "1.2 km from start".
     */
    public final void setProgressText(String distance, String unit) {
        Intrinsics.checkNotNull(distance);
        this.progressText = distance + ' ' + unit + " from start";
        notifyPropertyChanged(907);
    }

    /**
     * Expanded details mean visible and pending, not complete.
     */
    public final void showMoreDetails() {
        setVisible(true);
        setPending(true);
        setComplete(false);
    }

    /**
     * Collapsed details are the reverse: hidden, not pending, complete.
     */
    public final void showLessDetails() {
        setVisible(false);
        setPending(false);
        setComplete(true);
    }

    /**
     * Holds the static helper that the bindAdapter entry point delegates to.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Puts the given adapter on the RecyclerView. Both arguments are passed to the
         * Intrinsics.checkNotNullParameter checks first.
         */
        public final void attachAdapter(RecyclerView recyclerView, ReviewChallengeAdapter reviewChallengeAdapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(reviewChallengeAdapter, "adapterReviewChallengeSelected");
            recyclerView.setAdapter(reviewChallengeAdapter);

        }
    }
}
