/*
 * Holds the bindable state of a challenge details view and drives it from server data.
 * loadChallenge fetches the challenge through the authenticated or public endpoint, chosen by
 * isLoggedIn, and the success callback stores it with setDetails and then runs loadAllSections.
 * That pass fills the text and image fields, derives the timing state from the challenge type and
 * its start, submission and end times, starts paged participant loading, and finally sets the
 * join, leave and invitation buttons. Derived values live in fields that the layout reads through
 * getters, and setters or explicit notifyPropertyChanged batches tell the binding layer to
 * refresh. User actions such as join, accept, reject, follow, share and delete check connectivity,
 * call the API proxies and report back through ChallengeDetailsListener, and they cast the Context
 * to BaseActivity, so it has to be one.
 */
package com.velverix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.CommonErrorScreenUtils;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.PrizesAdapter;
import com.velverix.app.challenge.adapter.SponsoredByAdapter;
import com.velverix.app.sporticons.SportIcons;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.challengedetails.ChallengeDetailsCallbacks;
import com.velverix.app.views.challengedetails.ChallengeDetailsListener;
import com.velverix.app.views.challengedetails.ChallengeJudgeAdapter;
import com.velverix.app.views.challengedetails.CompetitorAdapter;
import com.velverix.app.views.challengedetails.VideoSectionAdapter;
import com.velverix.app.views.deletecreatedchallenge.DeleteCreatedChallengeNavigation;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.analytics.events.SportLabels;
import app.event.model.JoinDeleteEventModel;
import app.event.model.LeaveChallengeEventModel;
import app.event.model.ShareFollowEventModel;
import app.network.calls.DataCallback;
import challenge.proxy.ChallengeApiProxy;
import app.challenge.model.request.UserIdRequest;
import app.challenge.model.Challenge;
import app.challenge.model.ChallengeJudge;
import app.challenge.model.ChallengeList;
import app.challenge.model.ChallengeListResponse;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.ChallengeRecordPage;
import app.challenge.model.ChallengeSponsor;
import app.challenge.model.Challenger;
import app.challenge.model.LocationInfo;
import app.challenge.model.RankPrice;
import app.challenge.model.SportInfo;
import app.challenge.model.Submission;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import network.proxy.miscellaneous.model.SearchResponse;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.currency.CurrencyFormatter;
import app.time.TimeFormatter;
import app.ui.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.network.calls.Hosts;

/**
 * Extends BaseObservable so data binding can observe it. Most setters call notifyPropertyChanged
 * with a binding field id, while several private update methods change plain fields directly and
 * then notify a batch of ids at the end. Almost everything reads details, which starts as an empty
 * Challenge and is replaced by setDetails inside the load callbacks.
 */
public final class ChallengeDetailsViewModel extends BaseObservable {
    /**
     * Single instance behind the static binding-adapter methods of the outer class, each of which
     * forwards its RecyclerView or image view to it.
     */
    public static final BindingAdapters companion = new BindingAdapters();
    /**
     * True when the stored ACCOUNT_TYPE preference equals Constants.getTypeB(). When set, the open
     * and upcoming states hide the secondary action (and, for type V, invite and video submission
     * too), and updateButtons marks the account as judge instead of calling updateJoinButton.
     */
    private boolean isAccountTypeMatch;
    /**
     * Offset for the next participant page: loadFirstCommentsPage resets it to 0 and each page
     * callback sets it to the number of loaded participants.
     */
    private int loadedCount;
    private boolean isJudgeAccount;
    /**
     * Offset for the next judge page, reset to 0 by loadSubmissionsPage and set from the size of
     * judgeScores after every judge page.
     */
    private int loadedJudgeCount;
    /**
     * Written only through setFromInvitation; read by updateButtons when the challenge has neither
     * a judge nor a competitor invitation status.
     */
    private boolean isFirstPage;
    private boolean isCollapseVisible;
    private boolean isAccepting;
    private boolean isExpandVisible;
    private boolean hasScoredAll;
    private boolean canScoreCompetitor;
    private boolean isScoringEnabled;
    private boolean isFanScoringAllowed;
    private boolean isJudgesOnlyScoring;
    private boolean isScoringAllowed;
    private boolean isJudgeScoringFlag;
    private boolean isUpcoming;
    private boolean isInProgress;
    private boolean isInvitationPending;
    private boolean isJoinAllowed;
    private boolean isChallengeLive;
    private boolean isVideoSubmissionsOpen;
    private boolean isInviteVisible;
    private boolean isVideoSubmitted;
    private boolean isPrimaryActionVisible;
    private boolean isSecondaryActionVisible;
    private boolean hasSubmissions;
    private boolean isScoringClosed;
    private boolean isSponsored;
    private boolean isFavorite;
    private boolean isShared;
    private boolean hasItems;
    /**
     * Null until initMap stores the map; showMapMarker dereferences it directly, so initMap has to
     * run before any marker is shown.
     */
    private GoogleMap mGoogleMap;
    private final Context context;
    /**
     * Receives every UI effect: progress, errors, navigation, section visibility and the follow
     * state.
     */
    private ChallengeDetailsListener listener;
    /**
     * Loaded from the RESULT_FOR_PAYPAL_EMAIL preference in the constructor and loaded again in
     * respondToInvitation, so a value stored after construction is still seen when the user
     * answers an invitation.
     */
    private String paypalEmail;
    private ArrayList<RankPrice> challengeItems;
    private ArrayList<ChallengeSponsor> competitors;
    private ArrayList<ChallengeSponsor> judges;
    private ArrayList<Submission> scorers;
    private ArrayList<Submission> invitedJudges;
    private Challenge details;
    /**
     * Limit sent with every participant and judge page request; with 10, successive pages go out
     * at offsets 0, 10, 20 and so on.
     */
    private int pageSize;
    /**
     * Either a storage URL built by updateImageUrl or the EMPTY_IMAGE_ID sentinel that loadImage
     * and loadCircleImage check for.
     */
    private String imageUrl;
    /**
     * Fixed in the constructor from the stored session token and user id; it selects authenticated
     * versus public endpoints for every load.
     */
    private Boolean isLoggedIn;
    private Drawable statusIcon;
    private String detailsText;
    private String creatorName;
    private boolean isSubmissionsVisible;
    private String scoringClosesLabel;
    private String timeRemaining;
    private Boolean isOpenForScoring;
    private Boolean isScoringAvailable;
    private String hostedByLabel;
    private String hostedAtText;
    private Boolean isHostedAtVisible;
    private Boolean isChallengeClosed;
    private Boolean isVideoSubmissionClosed;
    private String organizerName;
    private String videoDeadlineText;
    private String videoDeadlineLabel;
    private String deleteButtonLabel;
    private Boolean canLeave;
    private boolean isOptionsMenuVisible;
    private String submissionsLabel;
    private String purseLabel;
    private String firstPriceLabel;
    private ArrayList<ChallengeParticipant> scores;
    private boolean canFollow;
    private String joinButtonLabel;
    private String sessionToken;
    private String userId;
    /**
     * Created once in the constructor and never replaced; the scorer and judge loaders push new
     * lists into it through updateVideos.
     */
    private final VideoSectionAdapter scorersAdapter;
    private final CompetitorAdapter competitorsAdapter;
    private ArrayList<ChallengeJudge> judgeScores;
    private final ChallengeJudgeAdapter judgesAdapter;
    private PrizesAdapter submissionsAdapter;
    private SponsorListAdapter commentsAdapter;
    private SponsoredByAdapter judgeListAdapter;
    private boolean isDetailsPanelVisible;
    private String invitationLabel;
    private String scoreCompetitorLabel;
    private String scoringStatusLabel;

    /**
     * Reads the session token, user id, paypalEmail and account type from DbPreferences, derives
     * isLoggedIn, and builds all six adapters around fresh lists. No network call happens here;
     * loadChallenge starts the work. judgeItemListener is handed only to ChallengeJudgeAdapter,
     * together with false as its last argument.
     */
    public ChallengeDetailsViewModel(Context context, ChallengeDetailsListener challengeDetailsViewModelListener, ChallengeDetailsCallbacks judgeItemListener) {
        super();
        this.context = context;
        listener = challengeDetailsViewModelListener;
        paypalEmail = "";
        challengeItems = new ArrayList<>();
        competitors = new ArrayList<>();
        judges = new ArrayList<>();
        scorers = new ArrayList<>();
        invitedJudges = new ArrayList<>();
        details = new Challenge();
        pageSize = 10;
        imageUrl = "";
        // One Boolean.FALSE reference is reused for every Boolean default below.
        Boolean no = Boolean.FALSE;
        isLoggedIn = no;
        // Placeholder sport icon shown until updateDetails replaces it with the icon for the
        // challenge's sport.
        statusIcon = ContextCompat.getDrawable(context, R.drawable.surf_selected);
        detailsText = "";
        creatorName = "";
        isSubmissionsVisible = true;
        scoringClosesLabel = context.getString(R.string.scoring_closes_with_colon_label);
        timeRemaining = "";
        isOpenForScoring = no;
        isScoringAvailable = no;
        hostedByLabel = context.getString(R.string.hosted_with_colon_label);
        hostedAtText = "";
        isHostedAtVisible = no;
        isChallengeClosed = no;
        isVideoSubmissionClosed = no;
        organizerName = "";
        videoDeadlineText = "";
        videoDeadlineLabel = context.getString(R.string.video_submission_deadline_label);
        deleteButtonLabel = context.getString(R.string.delete_challenge_label);
        canLeave = no;
        isOptionsMenuVisible = true;
        submissionsLabel = "";
        purseLabel = "";
        firstPriceLabel = "";
        scores = new ArrayList<>();
        canFollow = true;
        joinButtonLabel = context.getString(R.string.join_this_challenge_label);
        DbPreferences.Companion preferences = DbPreferences.Companion;
        sessionToken = preferences.getInstance().getString(context, "SESSION_TOKEN", "");
        userId = preferences.getInstance().getString(context, "USER_ID", "");
        paypalEmail = preferences.getInstance().getString(context, "RESULT_FOR_PAYPAL_EMAIL", "");
        boolean loggedIn;
        // Logged in only when both the session token and the user id are non-empty; a stored token
        // with an empty user id still counts as logged out, which sends loadChallenge and every
        // later load to the public endpoints.
        if (sessionToken.length() > 0) {
            if (userId.length() > 0) {
                loggedIn = true;
            } else {
                loggedIn = false;
            }
        } else {
            loggedIn = false;
        }
        isLoggedIn = loggedIn;
        scorersAdapter = new VideoSectionAdapter(scorers, context, listener);
        // The same new list is stored in scores and passed to CompetitorAdapter; setScores later
        // reassigns only the field.
        ArrayList<ChallengeParticipant> participants = new ArrayList<>();
        scores = participants;
        competitorsAdapter = new CompetitorAdapter(context, participants, listener);
        ArrayList<ChallengeJudge> judgeList = new ArrayList<>();
        judgeScores = judgeList;
        judgesAdapter = new ChallengeJudgeAdapter(context, judgeList, judgeItemListener, false);
        submissionsAdapter = new PrizesAdapter(challengeItems);
        commentsAdapter = new SponsorListAdapter(competitors, listener);
        judgeListAdapter = new SponsoredByAdapter(judges, listener);
        String accountType = preferences.getInstance().getString(context, "ACCOUNT_TYPE", "");
        Constants constants = Constants.instance;
        // Both flags start from the same preference comparison. Within this class
        // isAccountTypeMatch keeps this value, while isJudgeAccount is overwritten later by
        // updateButtons and updateJoinButton.
        setAccountTypeMatch(Objects.equals(accountType, constants.getTypeB()));
        setJudgeAccount(Objects.equals(preferences.getInstance().getString(context, "ACCOUNT_TYPE", ""), constants.getTypeB()));
        isDetailsPanelVisible = true;
        invitationLabel = "";
        scoreCompetitorLabel = "";
        scoringStatusLabel = "";
    }

    // Null-safe, case-insensitive string comparison.
    private static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /**
     * Sets the video section flags from panel judging and the user's judge invitation: panel
     * judging with an accepted invitation gives (true, true), panel judging otherwise (true,
     * false), and no panel judging (false, false). The visible argument goes straight to the
     * listener, independent of those flags.
     */
    private final void updateJudgeState(boolean visible) {
        // The Boolean is unboxed by the if, so the challenge must carry a non-null panel judging
        // value.
        Boolean judged = details.getPanelJudging();
        if (judged) {
            if (details.getJudgeInvitationStatus() != null && Objects.equals(details.getJudgeInvitationStatus(), "accepted")) {
                scorersAdapter.setSectionFlags(true, true);
            } else {
                scorersAdapter.setSectionFlags(true, false);
            }
        } else {
            scorersAdapter.setSectionFlags(false, false);
        }
        listener.setVideoSectionVisible(visible);
    }

    /**
     * Routes an accept or decline. A pending judge invitation goes straight to acceptChallenge, or
     * to rejectChallenge for a decline. Otherwise a sponsored challenge needs the stored email:
     * with one, the listener's updateStatus receives the email and the choice and no request is
     * sent here; without one, the prize-eligibility view opens. Only unsponsored challenges reach
     * acceptChallenge or rejectChallenge on this path.
     */
    private final void respondToInvitation(Boolean accepted) {
        String judgeStatus = details.getJudgeInvitationStatus();
        if (Objects.equals(judgeStatus, "pending")) {
            if (accepted) {
                acceptChallenge();
                return;
            }
        } else {
            // Reloads the preference into paypalEmail before the sponsored checks read it.
            String email = paypalEmail = DbPreferences.Companion.getInstance().getString(context, "RESULT_FOR_PAYPAL_EMAIL", "");
            if (isSponsored && email.length() > 0) {
                listener.updateStatus(paypalEmail, accepted);
                return;
            }
            if (isSponsored && paypalEmail.length() == 0) {
                listener.openPrizeEligibility();
                return;
            }
            if (accepted) {
                acceptChallenge();
                return;
            }
        }
        rejectChallenge();
    }

    /**
     * Static binding entry points; each one forwards to companion, which sets the adapter on the
     * RecyclerView. The five that follow work the same way.
     */
    public static final void setCommentsAdapter(RecyclerView view, SponsorListAdapter adapter) {
        companion.setCommentsAdapter(view, adapter);
    }

    public static final void setCompetitorsAdapter(RecyclerView view, CompetitorAdapter adapter) {
        companion.setCompetitorsAdapter(view, adapter);
    }

    /**
     * Gives only the host, and only before scoring ends, a scoring countdown, then refreshes the
     * video deadline through updateSubmissionDeadline. For anyone else, or after the end, no field
     * changes, but the notification at the end still fires.
     */
    private final void updateScoringStatus() {
        if (Objects.equals(details.getHostId(), userId)) {
            long now = Calendar.getInstance().getTimeInMillis();
            Long scoringEnd = details.getEndDateTime();
            if (now < scoringEnd) {
                isOpenForScoring = Boolean.TRUE;
                scoringClosesLabel = context.getString(R.string.scoring_closes_with_colon_label);
                Long scoringEnd1 = details.getEndDateTime();
                // Re-reads the clock: if the end has passed by now the formatted end date is
                // shown, otherwise the time left until the end.
                if (scoringEnd1 < Calendar.getInstance().getTimeInMillis()) {
                    TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
                    timeRemaining = timeFormatter.formatLongDate(details.getEndDateTime());
                } else {
                    TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
                    long now1 = Calendar.getInstance().getTimeInMillis();
                    timeRemaining = timeFormatter.timeSince(now1, details.getEndDateTime());
                    if (Objects.equals(details.getHostId(), userId)) {
                        long now2 = Calendar.getInstance().getTimeInMillis();
                        Long start = details.getStartDateTime();
                        // Before the start the host sees the whole scoring span instead: with the
                        // start 2 hours away and the end 26 hours away, timeRemaining is
                        // getDuration over those 24 hours followed by label_from_start.
                        if (now2 <= start) {
                            long startTime = details.getStartDateTime();
                            String duration = timeFormatter.getDuration(startTime, details.getEndDateTime());
                            timeRemaining = duration + " " + context.getString(R.string.label_from_start);
                        }
                    }
                }
                updateSubmissionDeadline();
            }
        }
        notifyPropertyChanged(744);
    }

    /**
     * Copies the sponsored flag and feeds the challenge's sponsors to both sponsor adapters.
     * competitors and judges, the lists these two adapters were constructed with, are cleared
     * first; a null or empty sponsor list leaves both adapters with nothing added after that
     * clear.
     */
    private final void updateCompetitorLists(Challenge challenge) {
        Boolean sponsored = challenge.getSponsored();
        setSponsored(sponsored);
        competitors.clear();
        judges.clear();
        Collection sponsors = challenge.getChallengeSponsors();
        if (!(sponsors == null || sponsors.isEmpty())) {
            getCommentsAdapter().addSponsors(challenge.getChallengeSponsors());
        }
        Collection sponsors1 = challenge.getChallengeSponsors();
        if (!(sponsors1 == null || sponsors1.isEmpty())) {
            getJudgeListAdapter().addSponsors(challenge.getChallengeSponsors());
        }
    }

    public static final void setScorersAdapter(RecyclerView view, VideoSectionAdapter adapter) {
        companion.setScorersAdapter(view, adapter);
    }

    /**
     * Passes the prize list to the prizes adapter only when it is non-empty; a null or empty list
     * leaves whatever the adapter already holds.
     */
    private final void updateJudgeLists(Challenge challenge) {
        Collection prizes = challenge.getPrizes();
        if (!(prizes == null || prizes.isEmpty())) {
            getSubmissionsAdapter().setPrizes(challenge.getPrizes());
        }
    }

    public static final void setJudgesAdapter(RecyclerView view, ChallengeJudgeAdapter adapter) {
        companion.setJudgesAdapter(view, adapter);
    }

    public static final void setSubmissionsAdapter(RecyclerView view, PrizesAdapter adapter) {
        companion.setSubmissionsAdapter(view, adapter);
    }

    /**
     * Uses challenge_no_details_found when the description is null or empty, then swaps the status
     * icon for the sport's icon.
     */
    private final void updateDetails() {
        CharSequence description = details.getDescription();
        String text;
        if (!(description == null || description.length() == 0)) {
            text = details.getDescription();
        } else {
            text = context.getString(R.string.challenge_no_details_found);
        }
        detailsText = text;
        SportInfo sport = details.getSport();
        String sportId = sport.getId();
        // The sport id must be a decimal string such as "3": Integer.parseInt throws
        // NumberFormatException for anything else, and a null sport fails one line earlier.
        int parsedSportId = Integer.parseInt(sportId);
        statusIcon = SportIcons.instance.getSportIcon(context, parsedSportId);
        notifyPropertyChanged(65);
        notifyPropertyChanged(792);
    }

    /**
     * Centres the camera on the point at zoom 16, removes any earlier marker with clear, then adds
     * one marker with the custom marker drawable and moves the camera there again.
     */
    private final void showMapMarker(LatLng latLng) {
        GoogleMap googleMap = this.mGoogleMap;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
        this.mGoogleMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        this.mGoogleMap.addMarker(markerOptions);
        this.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
    }

    public static final void setJudgeListAdapter(RecyclerView view, SponsoredByAdapter adapter) {
        companion.setJudgeListAdapter(view, adapter);
    }

    /**
     * Builds a follow or unfollow request for this challenge id and user with entity type "CF" and
     * sends it through WatchApiProxy; ChallengeDetailsCallback handles the result and receives
     * both the request and this view model.
     */
    private final void followChallenge(boolean follow) {
        FollowRequest followRequest = new FollowRequest();
        followRequest.setEntityType("CF");
        followRequest.setEntityId(String.valueOf(details.getId()));
        followRequest.setUserId(userId);
        followRequest.setFollowed(follow);
        WatchApiProxy.Companion.getInstance().updateFollow(context, new ChallengeDetailsCallback(followRequest, this), followRequest);
    }

    /**
     * An image id of abc produces Hosts.storage() + "o/images%2Fabc?alt=media", where %2F is the
     * URL-encoded slash. A null or empty image id produces the EMPTY_IMAGE_ID sentinel, which the
     * image binding adapters turn into the default user drawable.
     */
    private final void updateImageUrl() {
        Challenger challenger = details.getChallenger();
        String url;
        if (challenger.getImageId() != null) {
            CharSequence imageId = details.getChallenger().getImageId();
            if (imageId.length() > 0) {
                String id = details.getChallenger().getImageId();
                url = Hosts.storage() + "o/images%2F" + id
                        + "?alt=media";
            } else {
                url = "EMPTY_IMAGE_ID";
            }
        } else {
            url = "EMPTY_IMAGE_ID";
        }
        imageUrl = url;
        notifyPropertyChanged(280);
    }

    /**
     * First participant page for logged-in users, sent with limit pageSize and offset loadedCount,
     * which loadFirstCommentsPage has just reset to 0. Success hands the challenge and the list to
     * CompetitorAdapter together with the scoreable and scoring-closed flags, then chains further
     * pages.
     */
    private final void loadCompetitorScores(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeList> callback = new DataCallback<ChallengeList>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                // Only the first error's message is shown; a null list or a null first entry
                // leaves message null, and String.valueOf turns that into the text "null".
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeList challengeList) {
                // A null data list keeps the empty list from loadFirstCommentsPage, so the size
                // checks below then see 0.
                if (challengeList.getData() != null) {
                    setScores(challengeList.getData());
                }
                boolean scoreable = hasScoreableItems();
                getCompetitorsAdapter().setModel(getDetails());
                getCompetitorsAdapter().updateCompetitors(scoreable, getScores(), isScoringClosed());
                setLoadedCount(getScores().size());
                setHasItems(getCompetitorsAdapter().getItemCount() > 0);
                int total = challengeList.getCount();
                // Page requests chain until the loaded count reaches the server total. With
                // pageSize 10 and a total of 25, requests go out at offsets 0, 10 and 20, and
                // hideProgress runs only after the third. A total that does not exceed the loaded
                // count ends the chain at once.
                if (total > getScores().size()) {
                    loadNextPage();
                } else {
                    listener.hideProgress();
                }
            }
        };
        api.getParticipants(context, callback, challengeId, String.valueOf(pageSize), String.valueOf(loadedCount));
    }

    /**
     * Authenticated details fetch. On success progress hides, the challenge is stored, a view
     * event is tracked and the listener refreshed before loadAllSections derives the state.
     * canFollow is false when the host id equals the user id ignoring case, and true otherwise.
     */
    private final void loadChallengeDetails(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<Challenge> callback = new DataCallback<Challenge>() {
            @Override
            public void onError(List<ApiError> list) {
                // Reads the first entry directly, so the error list has to be non-empty;
                // handleError then chooses between the deleted-challenge path and a plain message.
                handleError(list.get(0));
            }

            @Override
            public void onSuccess(Challenge challenge) {
                listener.hideProgress();
                setDetails(challenge);
                trackViewChallenge();
                listener.refreshChallengeDetails(getDetails());
                setCanFollow(!equalsIgnoreCase(getDetails().getHostId(), getUserId()));
                loadAllSections();
            }
        };
        api.getChallengeDetails(context, callback, challengeId);
    }

    private final void updateChallengeTitle() {
        ChallengeDetailsListener challengeListener = this.listener;
        String name = details.getChallengeName();
        challengeListener.setChallengerName(name);
    }

    /**
     * First judge page. Success replaces judgeScores, clears the judge adapter before appending
     * the page, sets isJudgeScoringFlag when at least one judge came back, and chains
     * loadMoreJudges while the server count exceeds the loaded size.
     */
    private final void loadJudges(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeRecordPage> callback = new DataCallback<ChallengeRecordPage>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
                // A failed load clears the judge scoring flag instead of keeping a value from an
                // earlier load.
                setJudgeScoringFlag(false);
                notifyPropertyChanged(646);
            }

            @Override
            public void onSuccess(ChallengeRecordPage page) {
                setJudgeScores(page.getData());
                getJudgesAdapter().clearJudges();
                getJudgesAdapter().appendJudges(getJudgeScores());
                setLoadedJudgeCount(getJudgeScores().size());
                setJudgeScoringFlag(getJudgeScores().size() > 0);
                notifyPropertyChanged(646);
                int total = page.getCount();
                if (total > getJudgeScores().size()) {
                    loadMoreJudges();
                } else {
                    listener.hideProgress();
                }
            }
        };
        api.getJudges(context, callback, challengeId, String.valueOf(pageSize), String.valueOf(loadedJudgeCount));
    }

    /**
     * Asks for every submission in one request: the limit is the challenge's submission count and
     * the offset is "0", so a count of 12 requests 12 items from the start. The count is unboxed
     * and must be non-null. The adapter learns whether the end time has passed and gets true as
     * its last flag, where the judge loaders pass false.
     */
    private final void loadScorers(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeListResponse> callback = new DataCallback<ChallengeListResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeListResponse response) {
                listener.hideProgress();
                setScorers(response.getData());
                VideoSectionAdapter adapter = getScorersAdapter();
                ArrayList<Submission> items = getScorers();
                Long scoringEnd = getDetails().getEndDateTime();
                adapter.updateVideos(items, scoringEnd < Calendar.getInstance().getTimeInMillis(), true);
            }
        };
        Integer submissionCount = details.getSubmissionCount();
        api.getScorers(context, callback, challengeId, String.valueOf(submissionCount.intValue()), "0");
    }

    private final void updateCreatorName() {
        Challenger challenger = details.getChallenger();
        creatorName = challenger.getName();
        notifyPropertyChanged(87);
    }

    /**
     * Public counterpart of loadChallengeDetails; the success path is the same except that
     * canFollow is set to true without comparing the host id.
     */
    private final void loadChallengeNoLogin(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<Challenge> callback = new DataCallback<Challenge>() {
            @Override
            public void onError(List<ApiError> list) {
                handleError(list.get(0));
            }

            @Override
            public void onSuccess(Challenge challenge) {
                listener.hideProgress();
                setDetails(challenge);
                trackViewChallenge();
                listener.refreshChallengeDetails(getDetails());
                setCanFollow(true);
                loadAllSections();
            }
        };
        api.getPublicChallengeDetails(context, callback, challengeId);
    }

    /**
     * Used for every type other than V once the start time has passed. Marks the challenge in
     * progress, then either keeps it open through updateOpenChallenge while the end is ahead, or
     * switches every label and action to the closed state. Afterwards it fills timeRemaining and
     * the submission countdown, shows or hides the submissions section by count, and ends with
     * updateScoringStatus.
     */
    private final void updateEndedChallenge(long now) {
        Boolean yes = Boolean.TRUE;
        isOpenForScoring = yes;
        isScoringAvailable = yes;
        setChallengeLive(false);
        setUpcoming(false);
        setInProgress(true);
        Long scoringEnd = details.getEndDateTime();
        if (scoringEnd > now) {
            updateOpenChallenge();
        } else {
            setScoringClosed(true);
            scoringClosesLabel = context.getString(R.string.scoring_closed_label);
            isChallengeClosed = yes;
            videoDeadlineLabel = context.getString(R.string.video_submission_closed_label);
            videoDeadlineText = context.getString(R.string.no_longer_accepting_videos_label);
            isVideoSubmissionClosed = yes;
            setVideoSubmissionsOpen(false);
            setInviteVisible(false);
            setVideoSubmitted(false);
            setPrimaryActionVisible(false);
            setSecondaryActionVisible(false);
            setChallengeLive(false);
        }
        Long scoringEnd1 = details.getEndDateTime();
        String remaining;
        if (scoringEnd1 < Calendar.getInstance().getTimeInMillis()) {
            remaining = context.getString(R.string.this_challenge_has_ended_label);
        } else {
            TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
            long nowMillis = Calendar.getInstance().getTimeInMillis();
            remaining = timeFormatter.timeSince(nowMillis, details.getEndDateTime());
        }
        timeRemaining = remaining;
        // isVideoSubmissionClosed was just set by one of the branches above; only an open window
        // whose deadline is still ahead gets a countdown.
        Boolean videoClosed = isVideoSubmissionClosed;
        if (!videoClosed) {
            Long videoDeadline = details.getSubmissionDateTime();
            if (videoDeadline > Calendar.getInstance().getTimeInMillis()) {
                TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
                long nowMillis = Calendar.getInstance().getTimeInMillis();
                videoDeadlineText = timeFormatter.timeSince(nowMillis, details.getSubmissionDateTime());
            }
        }
        Integer submissionCount = details.getSubmissionCount();
        // A null count is treated like a non-zero one and shows the submissions section. This path
        // always uses the plural label, so a count of 3 reads "3 " followed by submissions_label.
        if (submissionCount == null || submissionCount.intValue() != 0) {
            updateJudgeState(true);
            setEmptyStateVisible(false);
            setHasSubmissions(true);
            setSubmissionsLabel(details.getSubmissionCount() + " " + context.getString(R.string.submissions_label));
            setSubmissionsVisible(true);
        } else {
            updateJudgeState(false);
            setEmptyStateVisible(true);
            setHasSubmissions(false);
            setSubmissionsLabel("");
            setSubmissionsVisible(false);
        }
        updateScoringStatus();
    }

    /**
     * Public counterpart of loadScorers, with the same all-in-one request and the same adapter
     * update.
     */
    private final void loadPublicScorers(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeListResponse> callback = new DataCallback<ChallengeListResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeListResponse response) {
                listener.hideProgress();
                setScorers(response.getData());
                VideoSectionAdapter adapter = getScorersAdapter();
                ArrayList<Submission> items = getScorers();
                Long scoringEnd = getDetails().getEndDateTime();
                adapter.updateVideos(items, scoringEnd < Calendar.getInstance().getTimeInMillis(), true);
            }
        };
        Integer submissionCount = details.getSubmissionCount();
        api.getPublicScorers(context, callback, challengeId, String.valueOf(submissionCount.intValue()), "0");
    }

    /**
     * Sets the delete or leave label, canLeave, the invitation banner and the join button from the
     * competitor invitation status. For an accepted invitation the creator may remove the
     * challenge only while it has exactly zero submissions, and anyone else may leave only before
     * the end time; a creator with 2 submissions gets canLeave false. Any other status notifies
     * once and returns without touching the score labels.
     */
    private final void updateInvitationStatus() {
        Boolean no = Boolean.FALSE;
        String invitationStatus = details.getInvitationStatus();
        boolean leaveAllowed = true;
        // Pending and rejected invitations fall through to the join defaults; accepted ones skip them.
        statusBlock: {
            if (equalsIgnoreCase(invitationStatus, "pending")) {
                deleteButtonLabel = "";
                canLeave = no;
                invitationLabel = context.getString(R.string.you_ve_been_challenged_label);
                setInvitationPending(true);
            } else {
                if (equalsIgnoreCase(details.getInvitationStatus(), "accepted")) {
                    Challenger challenger = details.getChallenger();
                    if (equalsIgnoreCase(challenger.getUserId(), userId)) {
                        deleteButtonLabel = context.getString(R.string.delete_challenge_label);
                        Integer submissionCount = details.getSubmissionCount();
                        // A null submission count counts as non-zero and blocks removal for the
                        // creator.
                        if (submissionCount == null || submissionCount.intValue() != 0) {
                            leaveAllowed = false;
                        }
                    } else {
                        deleteButtonLabel = context.getString(R.string.leave_challenge_label);
                        Long scoringEnd = details.getEndDateTime();
                        // The end time itself already counts as passed, so leaving stops at the
                        // exact end moment.
                        if (scoringEnd <= Calendar.getInstance().getTimeInMillis()) {
                            leaveAllowed = false;
                        }
                    }
                    canLeave = leaveAllowed;
                    invitationLabel = context.getString(R.string.you_ve_been_challenged_label);
                    setInvitationPending(false);
                    setJoinButtonLabel(context.getString(R.string.join_this_challenge_label));
                    setJoinAllowed(false);
                    break statusBlock;
                }
                if (!equalsIgnoreCase(details.getInvitationStatus(), "rejected")) {
                    notifyPropertyChanged(292);
                    return;
                }
                deleteButtonLabel = "";
                canLeave = no;
                invitationLabel = context.getString(R.string.you_ve_been_challenged_label);
                setInvitationPending(false);
            }
            setJoinButtonLabel(context.getString(R.string.join_this_challenge_label));
            setJoinAllowed(true);
        }
        // Reached by pending, accepted and rejected statuses; none of them lets a competitor
        // score.
        scoreCompetitorLabel = context.getString(R.string.score_competitor_label);
        canScoreCompetitor = false;
        notifyPropertyChanged(292);
    }

    /**
     * Logged-out path of fetchInvitedJudges: fetches the public judge submissions with the limit
     * set to the submission count and offset "0", stores them in invitedJudges and passes false as
     * the adapter's last flag.
     */
    private final void loadInvitedJudges(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeListResponse> callback = new DataCallback<ChallengeListResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeListResponse response) {
                listener.hideProgress();
                setInvitedJudges(response.getData());
                VideoSectionAdapter adapter = getScorersAdapter();
                ArrayList<Submission> items = getInvitedJudges();
                Long scoringEnd = getDetails().getEndDateTime();
                adapter.updateVideos(items, scoringEnd < Calendar.getInstance().getTimeInMillis(), false);
            }
        };
        Integer submissionCount = details.getSubmissionCount();
        api.getPublicJudgeSubmissions(context, callback, challengeId, String.valueOf(submissionCount.intValue()), "0");
    }

    /**
     * Used when the user has a judge invitation. Pending shows the become-judge button with
     * joining allowed and scoring off. Accepted hides joining and enables scoring unless nothing
     * remains: with no next competitor the label switches to you_scored_all and scoring stays on
     * only for a positive submission count, so a count of 0 gives canScoreCompetitor false. Any
     * other status changes no field but still notifies.
     */
    private final void updateJudgeStatus() {
        Boolean no = Boolean.FALSE;
        String judgeStatus = details.getJudgeInvitationStatus();
        boolean canScore = true;
        if (equalsIgnoreCase(judgeStatus, "pending")) {
            deleteButtonLabel = "";
            canLeave = no;
            setInvitationPending(true);
            invitationLabel = context.getString(R.string.you_ve_been_invited_to_judge_label);
            setJoinButtonLabel(context.getString(R.string.become_a_judge_label));
            setJoinAllowed(true);
            scoreCompetitorLabel = context.getString(R.string.score_competitor_label);
            canScoreCompetitor = false;
        } else if (equalsIgnoreCase(details.getJudgeInvitationStatus(), "accepted")) {
            CharSequence nextCompetitor = details.getNextCompetitorId();
            if (!(nextCompetitor == null || nextCompetitor.length() == 0)) {
                hasScoredAll = false;
                scoreCompetitorLabel = context.getString(R.string.score_competitor_label);
            } else {
                hasScoredAll = true;
                scoreCompetitorLabel = context.getString(R.string.you_scored_all_competitor_label);
                Integer submissionCount = details.getSubmissionCount();
                // The count is unboxed here and must be non-null.
                if (submissionCount.intValue() <= 0) {
                    canScore = false;
                }
            }
            canScoreCompetitor = canScore;
            deleteButtonLabel = "";
            canLeave = no;
            invitationLabel = context.getString(R.string.you_ve_been_invited_to_judge_label);
            setInvitationPending(false);
            setJoinButtonLabel(context.getString(R.string.become_a_judge_label));
            setJoinAllowed(false);
        }
        notifyPropertyChanged(423);
        notifyPropertyChanged(687);
        notifyPropertyChanged(289);
        notifyPropertyChanged(292);
        notifyPropertyChanged(313);
        notifyPropertyChanged(640);
        notifyPropertyChanged(505);
        notifyPropertyChanged(504);
        notifyPropertyChanged(505);
        notifyPropertyChanged(712);
    }

    /**
     * Logged-in counterpart of loadInvitedJudges, using the authenticated judge-submissions
     * endpoint with the same limit, offset and adapter update.
     */
    private final void loadScoredJudges(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeListResponse> callback = new DataCallback<ChallengeListResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeListResponse response) {
                listener.hideProgress();
                setInvitedJudges(response.getData());
                VideoSectionAdapter adapter = getScorersAdapter();
                ArrayList<Submission> items = getInvitedJudges();
                Long scoringEnd = getDetails().getEndDateTime();
                adapter.updateVideos(items, scoringEnd < Calendar.getInstance().getTimeInMillis(), false);
            }
        };
        Integer submissionCount = details.getSubmissionCount();
        api.getJudgeSubmissions(context, callback, challengeId, String.valueOf(submissionCount.intValue()), "0");
    }

    /**
     * For types other than V the creator may delete only while the start time is still ahead;
     * after that the common error screen opens with false, while the submission-count path in
     * confirmDeleteOrLeave passes true.
     */
    private final void confirmDeleteChallenge(BaseActivity activity) {
        Long start = details.getStartDateTime();
        if (start > Calendar.getInstance().getTimeInMillis()) {
            DeleteCreatedChallengeNavigation.Launcher launcher = DeleteCreatedChallengeNavigation.launcher;
            String title = activity.getResources().getString(R.string.delete_challenge_confirmation_title);
            String message = activity.getResources()
                    .getString(R.string.delete_created_challenge_confirmation_message);
            String button = activity.getResources().getString(R.string.delete_challenge);
            String challengeId = details.getId();
            launcher.openDeleteDialog(activity, title, message, button, challengeId);
        } else {
            CommonErrorScreenUtils.Companion.getInstance().showDeleteChallengeError(activity, false);
        }
    }

    /**
     * Follow-up participant page for logged-in users. Non-empty data is appended to the competitor
     * adapter and hasItems is refreshed from its item count. The next offset is taken from the
     * size of scores, and loadNextPage keeps the chain going while the server count exceeds it;
     * hideProgress runs only when the chain stops.
     */
    private final void loadNextCompetitorsPage(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeList> callback = new DataCallback<ChallengeList>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeList challengeList) {
                Collection participants = challengeList.getData();
                if (!(participants == null || participants.isEmpty())) {
                    getCompetitorsAdapter().appendCompetitors(challengeList.getData());
                }
                setHasItems(getCompetitorsAdapter().getItemCount() > 0);
                setLoadedCount(getScores().size());
                if (challengeList.getCount() > getLoadedCount()) {
                    loadNextPage();
                } else {
                    listener.hideProgress();
                }
            }
        };
        api.getParticipants(context, callback, challengeId, String.valueOf(pageSize), String.valueOf(loadedCount));
    }

    /**
     * Open state for a started non-V challenge whose end is still ahead. A joined user who has not
     * submitted sees both actions and the submission window; after submitting, both actions hide
     * and isVideoSubmitted is set. A joined user who is also an accepted judge gets no invite and
     * no secondary action, and users who have not joined see none of these.
     */
    private final void updateOpenChallenge() {
        setScoringClosed(false);
        scoringClosesLabel = context.getString(R.string.scoring_closes_with_colon_label);
        Boolean no = isChallengeClosed = Boolean.FALSE;
        videoDeadlineLabel = context.getString(R.string.video_submission_deadline_label);
        videoDeadlineText = context.getString(R.string.video_submission_closed_label);
        isVideoSubmissionClosed = no;
        Boolean joined = details.getJoined();
        if (joined) {
            Boolean submitted = details.getVideoSubmitted();
            if (submitted) {
                setPrimaryActionVisible(false);
                setSecondaryActionVisible(false);
                setVideoSubmissionsOpen(false);
                setVideoSubmitted(true);
            } else {
                setPrimaryActionVisible(true);
                setSecondaryActionVisible(true);
                setVideoSubmissionsOpen(true);
                setVideoSubmitted(false);
            }
            if (Objects.equals(details.getJudgeInvitationStatus(), "accepted")) {
                setInviteVisible(false);
                setSecondaryActionVisible(false);
            } else {
                setInviteVisible(true);
            }
        } else {
            setPrimaryActionVisible(false);
            setSecondaryActionVisible(false);
            setInviteVisible(false);
            setVideoSubmissionsOpen(false);
            setVideoSubmitted(false);
        }
        // Runs last so it overrides the secondary action chosen above.
        if (isAccountTypeMatch) {
            setSecondaryActionVisible(false);
        }
    }

    /**
     * Appends a further judge page to the adapter and to judgeScores, so loadedJudgeCount grows
     * page by page: with a total of 23 and pageSize 10, requests go out at offsets 0, 10 and 20,
     * and the chain stops once 23 are loaded. A null data list adds nothing and leaves the
     * decision to the count check.
     */
    private final void loadNextJudgesPage(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeRecordPage> callback = new DataCallback<ChallengeRecordPage>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeRecordPage page) {
                Collection judgeItems = page.getData();
                if (!(judgeItems == null || judgeItems.isEmpty())) {
                    getJudgesAdapter().appendJudges(page.getData());
                }
                ArrayList<ChallengeJudge> loadedJudges = getJudgeScores();
                ArrayList<ChallengeJudge> newJudges = page.getData();
                if (newJudges != null) {
                    loadedJudges.addAll(newJudges);
                }
                setLoadedJudgeCount(getJudgeScores().size());
                if (page.getCount() > getLoadedJudgeCount()) {
                    loadMoreJudges();
                } else {
                    listener.hideProgress();
                }
            }
        };
        api.getJudges(context, callback, challengeId, String.valueOf(pageSize), String.valueOf(loadedJudgeCount));
    }

    /**
     * Path for every challenge type other than V. Passes the location name and coordinates on,
     * picks the started or upcoming state by comparing the start time with now, builds
     * hostedAtText from the start date and time, and ends with updateScoringStatus.
     */
    private final void updateHostedInfo(long now) {
        LocationInfo location = details.getLocation();
        organizerName = location.getLocationName();
        ChallengeDetailsListener challengeListener = this.listener;
        LocationInfo location1 = details.getLocation();
        Double latitude = location1.getLatitude();
        // Latitude is unboxed here, so it must be present; longitude is passed on boxed.
        double latitudeValue = latitude;
        LocationInfo location2 = details.getLocation();
        Double longitude = location2.getLongitude();
        challengeListener.updateCoordinates(latitudeValue, longitude);
        Long start = details.getStartDateTime();
        // A start exactly equal to now takes the upcoming branch.
        if (start < now) {
            updateEndedChallenge(now);
        } else {
            showClosedChallenge();
        }
        hostedByLabel = context.getString(R.string.hosted_with_colon_label);
        TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
        String time = timeFormatter.formatDate(details.getStartDateTime(), "h:mm a");
        // A formatted time of "7:05 PM" becomes "7:05 pm", so hostedAtText reads as the long start
        // date, then " at 7:05 pm".
        String lowerCaseTime = time.replace("AM", "am").replace("PM", "pm");
        hostedAtText = timeFormatter.formatLongDate(details.getStartDateTime()) + " at " + lowerCaseTime;
        isHostedAtVisible = Boolean.TRUE;
        updateScoringStatus();
    }

    /**
     * Logged-out counterpart of loadNextCompetitorsPage, with the same paging through loadNextPage
     * but against the public participants endpoint.
     */
    private final void loadMoreInvitees(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeList> callback = new DataCallback<ChallengeList>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeList challengeList) {
                Collection participants = challengeList.getData();
                if (!(participants == null || participants.isEmpty())) {
                    getCompetitorsAdapter().appendCompetitors(challengeList.getData());
                }
                setHasItems(getCompetitorsAdapter().getItemCount() > 0);
                setLoadedCount(getScores().size());
                if (challengeList.getCount() > getLoadedCount()) {
                    loadNextPage();
                } else {
                    listener.hideProgress();
                }
            }
        };
        api.getPublicParticipants(context, callback, challengeId, String.valueOf(pageSize), String.valueOf(loadedCount));
    }

    /**
     * A not-found code shows the deletion message and then closes the screen. Every other code
     * shows the server message. hideProgress runs on both paths.
     */
    private final void handleError(ApiError apiError) {
        if (Objects.equals(apiError.getCode(), "error.notFound.challenge")) {
            ChallengeDetailsListener challengeListener = this.listener;
            String message = context.getString(R.string.challenge_has_been_deleted);
            challengeListener.onError(message);
            this.listener.closeOnChallengeDeleted();
        } else {
            this.listener.onError(String.valueOf(apiError.getMessage()));
        }
        this.listener.hideProgress();
    }

    /**
     * Only a sponsored challenge can be invite-only. The condition reads as not public, or type FF
     * with a null or pending invitation status, so a sponsored private challenge is always
     * invite-only and a sponsored public FF challenge is invite-only while the status is null or
     * pending. Invite-only sets isJudgeAccount true with invite_only_challenge_label; every other
     * case sets it false with the join label.
     */
    private final void updateJoinButton() {
        Boolean sponsored = details.getSponsored();
        String label;
        if (sponsored) {
            Boolean isPublic = details.getPublicChallenge();
            if (!isPublic || Objects.equals(details.getChallengeType(), "FF") && (details.getInvitationStatus() == null || equalsIgnoreCase(details.getInvitationStatus(), "pending"))) {
                setJudgeAccount(true);
                label = context.getString(R.string.invite_only_challenge_label);
            } else {
                setJudgeAccount(false);
                label = context.getString(R.string.join_this_challenge_label);
            }
        } else {
            setJudgeAccount(false);
            label = context.getString(R.string.join_this_challenge_label);
        }
        setJoinButtonLabel(label);
    }

    /**
     * Passes canFollow, which the load callbacks set before loadAllSections runs, together with
     * the server's followed flag.
     */
    private final void notifyFanStatus() {
        ChallengeDetailsListener challengeListener = this.listener;
        boolean follow = canFollow;
        Boolean following = details.getFollowed();
        challengeListener.setFollowState(follow, following);
    }

    /**
     * judgeInvitation tells the API whether this answers a pending judge invitation; it is true
     * only when the judge status equals "pending" exactly, case included. On success the join
     * analytics event is recorded and the listener closes the view through
     * closeOnInvitationRejected.
     */
    private final void submitRejectRequest(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        UserIdRequest userIdRequest = new UserIdRequest();
        userIdRequest.setUserId(userId);
        boolean judgeInvitation = details.getJudgeInvitationStatus() != null && Objects.equals(details.getJudgeInvitationStatus(), "pending");
        Context context = this.context;
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ApiError2 response) {
                listener.hideProgress();
                trackJoinChallenge();
                listener.closeOnInvitationRejected();
            }
        };
        api.rejectChallenge(context, callback, challengeId, judgeInvitation, userIdRequest);
    }

    /**
     * A non-empty judge status takes precedence over the invitation status. Only when both are
     * null or empty does the user get the plain join state, with isFirstPage deciding whether the
     * invitation banner shows. setFromInvitation has to be called before the details arrive to have
     * any effect.
     */
    private final void updateButtons() {
        CharSequence judgeStatus = details.getJudgeInvitationStatus();
        if (!(judgeStatus == null || judgeStatus.length() == 0)) {
            updateJudgeStatus();
        } else {
            CharSequence invitationStatus = details.getInvitationStatus();
            if (!(invitationStatus == null || invitationStatus.length() == 0)) {
                updateInvitationStatus();
            } else {
                deleteButtonLabel = "";
                canLeave = Boolean.FALSE;
                if (isFirstPage) {
                    setInvitationPending(true);
                } else {
                    setInvitationPending(false);
                }
                setJoinAllowed(true);
                // A matching account type is marked as a judge account without looking at the
                // sponsored or public settings.
                if (isAccountTypeMatch) {
                    setJudgeAccount(true);
                } else {
                    updateJoinButton();
                }
            }
        }
    }

    /**
     * Runs last in loadAllSections. Scoring settings come first and may start the judge load. A
     * joined user gets the delete label as creator or the leave label otherwise, with the same
     * canLeave rule as an accepted invitation; a user who has not joined goes through
     * updateButtons. The overflow icon then follows canLeave.
     */
    private final void updateChallengeState() {
        updateScoringSettings();
        Boolean joined = details.getJoined();
        if (!joined) {
            updateButtons();
        } else {
            Challenger challenger = details.getChallenger();
            String challengerId = challenger.getUserId();
            String currentUserId = userId;
            boolean leaveAllowed = true;
            if (equalsIgnoreCase(challengerId, currentUserId)) {
                deleteButtonLabel = context.getString(R.string.delete_challenge_label);
                Integer submissionCount = details.getSubmissionCount();
                if (submissionCount == null || submissionCount.intValue() != 0) {
                    leaveAllowed = false;
                }
            } else {
                deleteButtonLabel = context.getString(R.string.leave_challenge_label);
                Long scoringEnd = details.getEndDateTime();
                if (scoringEnd <= Calendar.getInstance().getTimeInMillis()) {
                    leaveAllowed = false;
                }
            }
            this.canLeave = leaveAllowed;
            setInvitationPending(false);
            setJoinAllowed(false);
        }
        ChallengeDetailsListener challengeListener = this.listener;
        Boolean leaveEnabled = this.canLeave;
        challengeListener.setOverflowIconVisible(leaveEnabled);
        notifyPropertyChanged(423);
        notifyPropertyChanged(687);
        notifyPropertyChanged(640);
        notifyPropertyChanged(640);
    }

    /**
     * Same request shape as submitRejectRequest; success records the join event and opens the
     * accept-success view.
     */
    private final void submitAcceptRequest(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        UserIdRequest userIdRequest = new UserIdRequest();
        userIdRequest.setUserId(userId);
        boolean judgeInvitation = details.getJudgeInvitationStatus() != null && Objects.equals(details.getJudgeInvitationStatus(), "pending");
        Context context = this.context;
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ApiError2 response) {
                listener.hideProgress();
                trackJoinChallenge();
                listener.openAcceptSuccess();
            }
        };
        api.acceptChallenge(context, callback, challengeId, judgeInvitation, userIdRequest);
    }

    /**
     * Upcoming state for a non-V challenge that has not started yet. Scoring and the countdown are
     * cleared, video submission is marked closed, and the challenge counts as live only for its
     * creator. The primary action is hidden in every case, and a joined user keeps the secondary
     * action only until a video is submitted. The submissions section and the empty-state label
     * are hidden whatever the count.
     */
    private final void showClosedChallenge() {
        setScoringClosed(false);
        Boolean no = Boolean.FALSE;
        isOpenForScoring = no;
        isScoringAvailable = no;
        scoringClosesLabel = "";
        timeRemaining = "";
        videoDeadlineText = "";
        isChallengeClosed = no;
        setVideoSubmissionsOpen(false);
        setVideoSubmitted(false);
        setInviteVisible(true);
        videoDeadlineLabel = context.getString(R.string.video_submission_deadline_label);
        videoDeadlineText = context.getString(R.string.no_longer_accepting_videos_label);
        isVideoSubmissionClosed = Boolean.TRUE;
        Challenger challenger = details.getChallenger();
        setChallengeLive(Objects.equals(challenger.getUserId(), userId));
        Boolean joined = details.getJoined();
        if (joined) {
            Boolean submitted = details.getVideoSubmitted();
            if (!submitted) {
                setPrimaryActionVisible(false);
                setSecondaryActionVisible(true);
            } else {
                setPrimaryActionVisible(false);
                setSecondaryActionVisible(false);
            }
        } else {
            setPrimaryActionVisible(false);
            setSecondaryActionVisible(false);
        }
        if (isAccountTypeMatch) {
            setSecondaryActionVisible(false);
        }
        setUpcoming(true);
        setInProgress(false);
        updateJudgeState(false);
        setEmptyStateVisible(false);
        setSubmissionsVisible(false);
    }

    /**
     * Sends the join with the user id and the pending-judge flag; success opens the join-success
     * view and records no analytics event.
     */
    private final void submitJoinRequest(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        UserIdRequest userIdRequest = new UserIdRequest();
        userIdRequest.setUserId(userId);
        boolean judgeInvitation = details.getJudgeInvitationStatus() != null && Objects.equals(details.getJudgeInvitationStatus(), "pending");
        Context context = this.context;
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ApiError2 response) {
                listener.hideProgress();
                listener.openJoinSuccess();
            }
        };
        api.joinChallenge(context, callback, challengeId, judgeInvitation, userIdRequest);
    }

    /**
     * Called from updateScoringStatus for the host before scoring ends. A passed deadline sets the
     * closed label and text; otherwise the text shows the time left, or, for the host before the
     * start, getDuration from start to deadline plus label_from_start. Falling through to the last
     * statement sets isVideoSubmissionClosed to false; only the early return for a passed deadline
     * in the second branch leaves it true.
     */
    private final void updateSubmissionDeadline() {
        Boolean yes = Boolean.TRUE;
        Boolean no = Boolean.FALSE;
        Boolean videoClosed = isVideoSubmissionClosed;
        if (videoClosed) {
            long now = Calendar.getInstance().getTimeInMillis();
            Long videoDeadline = details.getSubmissionDateTime();
            if (now > videoDeadline) {
                videoDeadlineLabel = context.getString(R.string.video_submission_closed_label);
                videoDeadlineText = context.getString(R.string.no_longer_accepting_videos_label);
                isVideoSubmissionClosed = yes;
            } else {
                TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
                long now1 = Calendar.getInstance().getTimeInMillis();
                videoDeadlineText = timeFormatter.timeSince(now1, details.getSubmissionDateTime());
                isVideoSubmissionClosed = no;
            }
            if (Objects.equals(details.getHostId(), userId)) {
                long now1 = Calendar.getInstance().getTimeInMillis();
                Long start = details.getStartDateTime();
                if (now1 <= start) {
                    TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
                    long startTime = details.getStartDateTime();
                    String duration = timeFormatter.getDuration(startTime, details.getSubmissionDateTime());
                    videoDeadlineText = duration + " " + context.getString(R.string.label_from_start);
                }
            }
        } else {
            long now = Calendar.getInstance().getTimeInMillis();
            Long videoDeadline = details.getSubmissionDateTime();
            if (now > videoDeadline) {
                videoDeadlineLabel = context.getString(R.string.video_submission_closed_label);
                videoDeadlineText = context.getString(R.string.no_longer_accepting_videos_label);
                isVideoSubmissionClosed = yes;
                return;
            }
            if (!Objects.equals(details.getHostId(), userId)) {
                return;
            }
            TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
            long now1 = Calendar.getInstance().getTimeInMillis();
            videoDeadlineText = timeFormatter.timeSince(now1, details.getSubmissionDateTime());
        }
        isVideoSubmissionClosed = no;
    }

    /**
     * Logged-out first participant page; it mirrors loadCompetitorScores against the public
     * endpoint, storing the returned data before the same adapter update and page chaining.
     */
    private final void loadChallengeComments(String challengeId) {
        ChallengeApiProxy api = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        DataCallback<ChallengeList> callback = new DataCallback<ChallengeList>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                ChallengeDetailsListener challengeListener = listener;
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                challengeListener.onError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengeList challengeList) {
                setScores(challengeList.getData());
                boolean scoreable = hasScoreableItems();
                getCompetitorsAdapter().setModel(getDetails());
                getCompetitorsAdapter().updateCompetitors(scoreable, getScores(), isScoringClosed());
                setLoadedCount(getScores().size());
                setHasItems(getCompetitorsAdapter().getItemCount() > 0);
                int total = challengeList.getCount();
                if (total > getScores().size()) {
                    loadNextPage();
                } else {
                    listener.hideProgress();
                }
            }
        };
        api.getPublicParticipants(context, callback, challengeId, String.valueOf(pageSize), String.valueOf(loadedCount));
    }

    /**
     * Path for type V. Clears the upcoming and in-progress flags and the organizer, then picks the
     * open or ended state by comparing the end time with now. timeRemaining becomes the ended
     * label or the time left, an open video window with a future deadline gets a countdown, and
     * the hosted-by fields are blanked for this type before updateScoringStatus runs.
     */
    private final void updateChallengeStatus(long now) {
        setUpcoming(false);
        setInProgress(false);
        organizerName = "";
        isOpenForScoring = Boolean.TRUE;
        Boolean no = isScoringAvailable = Boolean.FALSE;
        Long scoringEnd = details.getEndDateTime();
        if (scoringEnd > now) {
            showOpenChallengeState();
        } else {
            showEndedChallengeState();
        }
        Long scoringEnd1 = details.getEndDateTime();
        String remaining;
        if (scoringEnd1 < Calendar.getInstance().getTimeInMillis()) {
            remaining = context.getString(R.string.this_challenge_has_ended_label);
        } else {
            TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
            long nowMillis = Calendar.getInstance().getTimeInMillis();
            remaining = timeFormatter.timeSince(nowMillis, details.getEndDateTime());
        }
        timeRemaining = remaining;
        Boolean videoClosed = isVideoSubmissionClosed;
        if (!videoClosed) {
            Long videoDeadline = details.getSubmissionDateTime();
            if (videoDeadline > Calendar.getInstance().getTimeInMillis()) {
                TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
                long nowMillis = Calendar.getInstance().getTimeInMillis();
                videoDeadlineText = timeFormatter.timeSince(nowMillis, details.getSubmissionDateTime());
            }
        }
        hostedByLabel = "";
        hostedAtText = "";
        isHostedAtVisible = no;
        updateScoringStatus();
    }

    private final void shareChallenge(String entityType, String entityId) {
        // The context is cast to BaseActivity for the connectivity check, as in every network
        // action here; offline taps only show a toast and never start progress.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            fetchShareLink(entityType, entityId);
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    /**
     * Asks for the entity's details and shares the returned link when it is non-empty. The share
     * event is tracked on every successful response, even one without a link, while an error with
     * a null or empty list only hides progress.
     */
    private final void fetchShareLink(String entityType, String entityId) {
        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(context, new DataCallback<SearchResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                if (!(list == null || list.isEmpty())) {
                    listener.onError(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(SearchResponse response) {
                listener.hideProgress();
                trackShareChallenge();
                if (response != null && response.getLink().length() > 0) {
                    listener.shareLink(response.getLink());
                }
            }
        }, entityType, entityId);
    }

    /**
     * Creator path for V challenges: deletion is offered only with exactly zero submissions, and a
     * null or non-zero count shows the error screen with true. A count of 0 opens the delete
     * dialog for details.getId().
     */
    private final void confirmDeleteOrLeave(BaseActivity activity) {
        Integer submissionCount = details.getSubmissionCount();
        if (submissionCount == null || submissionCount.intValue() != 0) {
            CommonErrorScreenUtils.Companion.getInstance().showDeleteChallengeError(activity, true);
        } else {
            DeleteCreatedChallengeNavigation.Launcher launcher = DeleteCreatedChallengeNavigation.launcher;
            String title = activity.getResources().getString(R.string.delete_challenge_confirmation_title);
            String message = activity.getResources()
                    .getString(R.string.delete_created_challenge_confirmation_message);
            String button = activity.getResources().getString(R.string.delete_challenge);
            String challengeId = details.getId();
            launcher.openDeleteDialog(activity, title, message, button, challengeId);
        }
    }

    // Scoring is possible once the challenge has started and the first participant has a video and a score.
    private final boolean hasScoreableItems() {
        ArrayList<ChallengeParticipant> participants = this.scores;
        boolean scoreable = false;
        if (participants != null) {
            if (participants.size() > 0) {
                long now = Calendar.getInstance().getTimeInMillis();
                Long start = details.getStartDateTime();
                if (start < now) {
                    // Only the first participant is inspected: with a video id, a judge average of
                    // null and an average rating of 4.5 the result is true, while a video id with
                    // both ratings null gives false.
                    if (this.scores.get(0).getVideoId() != null) {
                        if (this.scores.get(0).getJudgeAverageRating() == null) {
                            if (this.scores.get(0).getAverageRating() == null) {
                                return scoreable;
                            }
                        }
                        scoreable = true;
                    }
                }
            }
        }
        return scoreable;
    }

    /**
     * Closed state for a V challenge whose end has passed: every action is hidden, both closed
     * flags are set, and the submissions section depends on the count.
     */
    private final void showEndedChallengeState() {
        setScoringClosed(true);
        scoringClosesLabel = this.context.getString(R.string.scoring_closed_label);
        timeRemaining = this.context.getString(R.string.this_challenge_has_ended_label);
        videoDeadlineLabel = this.context.getString(R.string.video_submission_closed_label);
        videoDeadlineText = this.context.getString(R.string.no_longer_accepting_videos_label);
        isChallengeClosed = isVideoSubmissionClosed = Boolean.TRUE;
        setVideoSubmissionsOpen(false);
        setInviteVisible(false);
        setPrimaryActionVisible(false);
        setSecondaryActionVisible(false);
        setChallengeLive(false);
        setVideoSubmitted(false);
        Integer submissionCount = details.getSubmissionCount();
        // A null count again counts as non-zero and shows the section.
        if (submissionCount == null || submissionCount.intValue() != 0) {
            updateJudgeState(true);
            setEmptyStateVisible(false);
            setHasSubmissions(true);
            Integer submissionCount1 = details.getSubmissionCount();
            StringBuilder builder;
            Context context;
            int labelId;
            // The singular label is used only for a count of exactly 1: 1 gives "1 " plus
            // submission_label, 7 gives "7 " plus submissions_label.
            if (submissionCount1 == null || submissionCount1.intValue() != 1) {
                builder = new StringBuilder();
                builder.append(details.getSubmissionCount());
                builder.append(' ');
                context = this.context;
                labelId = R.string.submissions_label;
            } else {
                builder = new StringBuilder();
                builder.append(details.getSubmissionCount());
                builder.append(' ');
                context = this.context;
                labelId = R.string.submission_label;
            }
            setSubmissionsLabel(builder.append(context.getString(labelId)).toString());
            setSubmissionsVisible(true);
        } else {
            updateJudgeState(false);
            setEmptyStateVisible(true);
            setHasSubmissions(false);
            setSubmissionsLabel("");
            setSubmissionsVisible(false);
        }
    }

    /**
     * Open state for a V challenge whose end is ahead. Action visibility follows the same joined,
     * submitted and judge rules as updateOpenChallenge, but the live flag is set for the creator,
     * and a matching account type hides invite and video submission as well. The submissions
     * section follows the count as in showEndedChallengeState, then updateScoringStatus runs.
     */
    private final void showOpenChallengeState() {
        setScoringClosed(false);
        scoringClosesLabel = this.context.getString(R.string.scoring_closes_with_colon_label);
        isChallengeClosed = Boolean.FALSE;
        Challenger challenger = details.getChallenger();
        setChallengeLive(Objects.equals(challenger.getUserId(), userId));
        Boolean joined = details.getJoined();
        if (joined) {
            Boolean submitted = details.getVideoSubmitted();
            if (submitted) {
                setPrimaryActionVisible(false);
                setSecondaryActionVisible(false);
                setVideoSubmissionsOpen(false);
                setVideoSubmitted(true);
            } else {
                setPrimaryActionVisible(true);
                setSecondaryActionVisible(true);
                setVideoSubmissionsOpen(true);
                setVideoSubmitted(false);
            }
            if (Objects.equals(details.getJudgeInvitationStatus(), "accepted")) {
                setInviteVisible(false);
                setSecondaryActionVisible(false);
            } else {
                setInviteVisible(true);
            }
        } else {
            setPrimaryActionVisible(false);
            setSecondaryActionVisible(false);
            setVideoSubmissionsOpen(false);
            setInviteVisible(false);
        }
        if (isAccountTypeMatch) {
            setInviteVisible(false);
            setSecondaryActionVisible(false);
            setVideoSubmissionsOpen(false);
        }
        Integer submissionCount = details.getSubmissionCount();
        if (submissionCount == null || submissionCount.intValue() != 0) {
            updateJudgeState(true);
            setEmptyStateVisible(false);
            setHasSubmissions(true);
            Integer submissionCount1 = details.getSubmissionCount();
            StringBuilder builder;
            Context context;
            int labelId;
            if (submissionCount1 == null || submissionCount1.intValue() != 1) {
                builder = new StringBuilder();
                builder.append(details.getSubmissionCount());
                builder.append(' ');
                context = this.context;
                labelId = R.string.submissions_label;
            } else {
                builder = new StringBuilder();
                builder.append(details.getSubmissionCount());
                builder.append(' ');
                context = this.context;
                labelId = R.string.submission_label;
            }
            setSubmissionsLabel(builder.append(context.getString(labelId)).toString());
            setSubmissionsVisible(true);
        } else {
            updateJudgeState(false);
            setEmptyStateVisible(true);
            setHasSubmissions(false);
            setSubmissionsLabel("");
            setSubmissionsVisible(false);
        }
        updateScoringStatus();
    }

    /**
     * Drives the listener's no-video label directly instead of a bound field.
     */
    private final void setEmptyStateVisible(boolean visible) {
        listener.setNoVideoLabelVisible(visible);
    }

    /**
     * Checks SessionGuard instead of the isLoggedIn field; when it reports logged out nothing
     * happens, and offline users get a toast and no request.
     */
    private final void followChallengeIfOnline(boolean follow) {
        if (!SessionGuard.Companion.isLoggedIn(this.context)) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            followChallenge(follow);
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    /**
     * Text fields come first, then loadChallengeSections sets the timing state and starts the
     * participant load, and updateChallengeState sets the buttons last. notifyFanStatus reads
     * canFollow, which is why both load callbacks set it before calling this method.
     */
    private final void loadAllSections() {
        updateImageUrl();
        updateChallengeTitle();
        notifyFanStatus();
        updateCreatorName();
        updateDetails();
        loadChallengeSections();
        updateChallengeState();
    }

    /**
     * Only sponsored challenges with panel judging use judges: they start a fresh judge load and
     * set fan scoring or judges-only scoring from getFanScoring, with the matching status label.
     * Every other case clears all scoring flags and the label. In the judged case
     * isJudgeScoringFlag is left to the judge load callback.
     */
    private final void updateScoringSettings() {
        Boolean sponsored = details.getSponsored();
        if (sponsored) {
            Boolean judged = details.getPanelJudging();
            if (judged) {
                loadSubmissionsPage();
                Boolean fanScoring = details.getFanScoring();
                boolean fanScoringAllowed = fanScoring;
                isScoringEnabled = true;
                String label;
                if (fanScoringAllowed) {
                    isFanScoringAllowed = true;
                    isJudgesOnlyScoring = false;
                    isScoringAllowed = true;
                    label = context.getString(R.string.fan_scoring_is_allowed_label);
                } else {
                    isFanScoringAllowed = false;
                    isJudgesOnlyScoring = true;
                    isScoringAllowed = false;
                    label = context.getString(R.string.only_the_judges_can_score);
                }
                scoringStatusLabel = label;
            } else {
                isScoringEnabled = false;
                isFanScoringAllowed = false;
                isJudgesOnlyScoring = false;
                scoringStatusLabel = "";
                isScoringAllowed = false;
                isJudgeScoringFlag = false;
            }
        } else {
            isScoringEnabled = false;
            isFanScoringAllowed = false;
            isJudgesOnlyScoring = false;
            isScoringAllowed = false;
            isJudgeScoringFlag = false;
            scoringStatusLabel = "";
        }
        notifyPropertyChanged(646);
        notifyPropertyChanged(676);
        notifyPropertyChanged(622);
        notifyPropertyChanged(644);
        notifyPropertyChanged(328);
        notifyPropertyChanged(621);
    }

    /**
     * Restarts participant paging: scores gets a new empty list and loadedCount goes to 0, so the
     * first request asks for offset 0 before the logged-in or public loader chains further pages.
     */
    private final void loadFirstCommentsPage() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            scores = new ArrayList<>();
            loadedCount = 0;
            Boolean loggedIn = isLoggedIn;
            if (loggedIn) {
                loadCompetitorScores(details.getId());
            } else {
                loadChallengeComments(details.getId());
            }
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    /**
     * Restarts judge paging with a new empty judgeScores and offset 0, then requests the first
     * page.
     */
    private final void loadSubmissionsPage() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            judgeScores = new ArrayList<>();
            loadedJudgeCount = 0;
            loadJudges(details.getId());
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    /**
     * Lets the follow callback reach the screen.
     */
    public static final ChallengeDetailsListener getListener(ChallengeDetailsViewModel viewModel) {
        return viewModel.listener;
    }

    public static final void loadImage(AppCompatImageView view, String url) {
        companion.loadImage(view, url);
    }

    public static final void loadCircleImage(CircleImageView view, String url) {
        companion.loadCircleImage(view, url);
    }

    /**
     * Type V uses the end-time based states; every other type uses the start-time based states
     * with location and hosted time.
     */
    private final void loadChallengeSections() {
        long now = Calendar.getInstance().getTimeInMillis();
        if (Objects.equals(details.getChallengeType(), "V")) {
            updateChallengeStatus(now);
        } else {
            updateHostedInfo(now);
        }
        // Runs after either state path and overrides it once the video deadline has passed: the
        // text switches to no_longer_accepting_videos_label and submission and the primary action
        // are hidden.
        Long videoDeadline = details.getSubmissionDateTime();
        if (videoDeadline < Calendar.getInstance().getTimeInMillis()) {
            videoDeadlineText = context.getString(R.string.no_longer_accepting_videos_label);
            isVideoSubmissionClosed = Boolean.TRUE;
            setVideoSubmissionsOpen(false);
            setPrimaryActionVisible(false);
        }
        updateJudgeLists(details);
        updateCompetitorLists(details);
        Boolean sponsored = details.getSponsored();
        // Sponsored challenges get formatted purse and first-prize labels; both amounts are
        // unboxed and must be present, while unsponsored challenges keep the previous labels,
        // which start empty.
        if (sponsored) {
            CurrencyFormatter.Companion currencyFormatter = CurrencyFormatter.Companion;
            Long purse = details.getTotalPrice();
            setPurseLabel(currencyFormatter.format(purse.longValue()) + " " + context.getString(R.string.purse_price_label));
            Long firstPrize = details.getRankOnePrice();
            setFirstPriceLabel(currencyFormatter.format(firstPrize.longValue()) + " " + context.getString(R.string.to_first_price_label));
        }
        notifyPropertyChanged(70);
        notifyPropertyChanged(726);
        notifyPropertyChanged(814);
        notifyPropertyChanged(747);
        notifyPropertyChanged(932);
        notifyPropertyChanged(514);
        notifyPropertyChanged(511);
        notifyPropertyChanged(609);
        notifyPropertyChanged(714);
        notifyPropertyChanged(275);
        notifyPropertyChanged(273);
        notifyPropertyChanged(635);
        notifyPropertyChanged(616);
        notifyPropertyChanged(930);
        notifyPropertyChanged(931);
        notifyPropertyChanged(42);
        notifyPropertyChanged(43);
        notifyPropertyChanged(655);
        notifyPropertyChanged(638);
        notifyPropertyChanged(209);
        notifyPropertyChanged(866);
        notifyPropertyChanged(910);
        notifyPropertyChanged(909);
        notifyPropertyChanged(744);
        // Started last, once isScoringClosed and the other values its callback reads are in place.
        loadFirstCommentsPage();
    }

    /**
     * Ignored silently when logged out; offline users get a toast and no request.
     */
    private final void requestJoinChallenge() {
        Boolean loggedIn = isLoggedIn;
        if (!loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            submitJoinRequest(details.getId());
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final VideoSectionAdapter getScorersAdapter() {
        return scorersAdapter;
    }

    public final boolean isScoringEnabled() {
        return isScoringEnabled;
    }

    /**
     * Acts only when SessionGuard reports a logged-in user; respondToInvitation then decides which
     * request or view follows.
     */
    public final void acceptInvitation() {
        if (SessionGuard.Companion.isLoggedIn(context)) {
            isAccepting = true;
            respondToInvitation(true);
        }
    }

    public final void setChallengeLive(boolean challengeLive) {
        this.isChallengeLive = challengeLive;
        notifyPropertyChanged(866);
    }

    public final boolean isScoringClosed() {
        return isScoringClosed;
    }

    public final boolean getCanScoreCompetitor() {
        return canScoreCompetitor;
    }

    /**
     * setOptionsMenuVisible already notifies the same id, so this raises it a second time.
     */
    public final void updateOptionsMenuVisible(boolean visible) {
        setOptionsMenuVisible(visible);
        notifyPropertyChanged(429);
    }

    public final int getLoadedJudgeCount() {
        return loadedJudgeCount;
    }

    public final Boolean getOpenForScoring() {
        return isOpenForScoring;
    }

    public final void onJoinClicked() {
        requestJoinChallenge();
    }

    public final void setVideoSubmissionsOpen(boolean videoSubmissionsOpen) {
        this.isVideoSubmissionsOpen = videoSubmissionsOpen;
        notifyPropertyChanged(930);
    }

    public final ChallengeJudgeAdapter getJudgesAdapter() {
        return judgesAdapter;
    }

    public final boolean getHasSubmissions() {
        return hasSubmissions;
    }

    /**
     * Opens the terms page under the eligibility rules key.
     */
    public final void onTermsClicked() {
        listener.openLink(Constants.instance.getEligibilityRulesKey(), "https://app.example/m-terms-of-service");
    }

    public final void setInviteVisible(boolean inviteVisible) {
        this.isInviteVisible = inviteVisible;
        notifyPropertyChanged(931);
    }

    public final Challenge getDetails() {
        return details;
    }

    public final Boolean getVideoSubmissionClosed() {
        return isVideoSubmissionClosed;
    }

    /**
     * With a next competitor id the listener opens that competitor. Otherwise the view switches to
     * the scored-all state here without a reload, and canScoreCompetitor is true only for a
     * positive submission count, so 0 gives false; the count is unboxed and must be non-null.
     */
    public final void onScoreCompetitorClicked() {
        CharSequence nextCompetitor = details.getNextCompetitorId();
        if (!(nextCompetitor == null || nextCompetitor.length() == 0)) {
            listener.openCompetitorToScore(details.getNextCompetitorId());
        } else {
            hasScoredAll = true;
            scoreCompetitorLabel = context.getString(R.string.you_scored_all_competitor_label);
            Integer submissionCount = details.getSubmissionCount();
            canScoreCompetitor = submissionCount.intValue() > 0;
            notifyPropertyChanged(712);
            notifyPropertyChanged(505);
            notifyPropertyChanged(504);
        }
    }

    public final void setVideoSubmitted(boolean videoSubmitted) {
        this.isVideoSubmitted = videoSubmitted;
        notifyPropertyChanged(932);
    }

    public final SponsoredByAdapter getJudgeListAdapter() {
        return judgeListAdapter;
    }

    public final boolean isSubmissionsVisible() {
        return isSubmissionsVisible;
    }

    /**
     * Both flags flip together on each call: from false and false, one call gives true and true.
     * The setters already notify, and the two ids are raised again afterwards.
     */
    public final void onToggleFavorite() {
        setFavorite(!isFavorite);
        setShared(!isShared);
        notifyPropertyChanged(195);
        notifyPropertyChanged(196);
    }

    public final SponsorListAdapter getCommentsAdapter() {
        return commentsAdapter;
    }

    public final boolean isSponsored() {
        return isSponsored;
    }

    /**
     * Passes the whole current challenge to the upload options, and only when SessionGuard reports
     * a logged-in user.
     */
    public final void onSubmitVideoClicked() {
        if (SessionGuard.Companion.isLoggedIn(context)) {
            listener.showUploadOptions(details);
        }
    }

    public final void onShowDetails() {
        expandDetails();
    }

    public final String getCreatorName() {
        return creatorName;
    }

    public final PrizesAdapter getSubmissionsAdapter() {
        return submissionsAdapter;
    }

    /**
     * The details panel and the collapse control are visible together, and the expand control is
     * always the opposite; expandDetails sets the reverse.
     */
    public final void collapseDetails() {
        setDetailsPanelVisible(false);
        setCollapseVisible(false);
        setExpandVisible(true);
    }

    public final CompetitorAdapter getCompetitorsAdapter() {
        return competitorsAdapter;
    }

    public final Drawable getStatusIcon() {
        return statusIcon;
    }

    public final void setAccountTypeMatch(boolean accountTypeMatch) {
        isAccountTypeMatch = accountTypeMatch;
        notifyPropertyChanged(2);
    }

    /**
     * Returns the same instance as getCompetitorsAdapter.
     */
    public final CompetitorAdapter getCompetitorItemsAdapter() {
        return competitorsAdapter;
    }

    public final String getSubmissionsLabel() {
        return submissionsLabel;
    }

    /**
     * Shares its notification id with setVideoSubmissionsOpen, just as setSecondaryActionVisible
     * shares one with setInviteVisible, so each pair refreshes through one id.
     */
    public final void setPrimaryActionVisible(boolean primaryActionVisible) {
        this.isPrimaryActionVisible = primaryActionVisible;
        notifyPropertyChanged(930);
    }

    public final boolean getHasItems() {
        return hasItems;
    }

    public final ArrayList<Submission> getInvitedJudges() {
        return invitedJudges;
    }

    public final void setSecondaryActionVisible(boolean secondaryActionVisible) {
        this.isSecondaryActionVisible = secondaryActionVisible;
        notifyPropertyChanged(931);
    }

    public final ArrayList<ChallengeParticipant> getScores() {
        return scores;
    }

    public final String getPurseLabel() {
        return purseLabel;
    }

    /**
     * Does not notify observers; the value only feeds the offset of the next participant request.
     */
    public final void setLoadedCount(int count) {
        loadedCount = count;
    }

    /**
     * Stores the map for showMapMarker, uses the normal map type (1), turns off the my-location
     * layer, its button and the map toolbar, then drops a marker at the given point. Both
     * coordinates are unboxed, so neither may be null.
     */
    @SuppressLint("MissingPermission")
    public final void initMap(GoogleMap googleMap, Double latitude, Double longitude) {
        this.mGoogleMap = googleMap;
        googleMap.setMapType(1);
        this.mGoogleMap.setMyLocationEnabled(false);
        this.mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        double latitudeValue = latitude;
        double longitudeValue = longitude;
        showMapMarker(new LatLng(latitudeValue, longitudeValue));
    }

    public final boolean getCanFollow() {
        return canFollow;
    }

    public final boolean isChallengeLive() {
        return isChallengeLive;
    }

    public final boolean isFavorite() {
        return isFavorite;
    }

    public final String getVideoDeadlineLabel() {
        return videoDeadlineLabel;
    }

    public final void setScoringClosed(boolean scoringClosed) {
        this.isScoringClosed = scoringClosed;
        notifyPropertyChanged(70);
    }

    public final boolean isShared() {
        return isShared;
    }

    public final String getVideoDeadlineText() {
        return videoDeadlineText;
    }

    public final String getOrganizerName() {
        return organizerName;
    }

    public final boolean isVideoSubmissionsOpen() {
        return isVideoSubmissionsOpen;
    }

    public final void setLoadedJudgeCount(int count) {
        loadedJudgeCount = count;
    }

    public final String getHostedAtText() {
        return hostedAtText;
    }

    public final boolean isInviteVisible() {
        return isInviteVisible;
    }

    /**
     * Does not notify; loadAllSections raises the notifications for every derived field.
     */
    public final void setDetails(Challenge challenge) {
        details = challenge;
    }

    public final String getHostedByLabel() {
        return hostedByLabel;
    }

    public final boolean isVideoSubmitted() {
        return isVideoSubmitted;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final boolean isInvitationPending() {
        return isInvitationPending;
    }

    public final String getInvitationLabel() {
        return invitationLabel;
    }

    public final void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
        notifyPropertyChanged(121);
    }

    public final boolean isJudgeAccount() {
        return isJudgeAccount;
    }

    /**
     * Reassigns the field only; CompetitorAdapter receives lists through updateCompetitors and
     * appendCompetitors.
     */
    public final void setScores(ArrayList<ChallengeParticipant> scores) {
        this.scores = scores;
    }

    public final String getJoinButtonLabel() {
        return joinButtonLabel;
    }

    public final void setCanFollow(boolean canFollow) {
        this.canFollow = canFollow;
    }

    /**
     * Returns the same instance as getJudgesAdapter.
     */
    public final ChallengeJudgeAdapter getJudgeItemsAdapter() {
        return judgesAdapter;
    }

    public final void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
        notifyPropertyChanged(195);
    }

    public final ArrayList<ChallengeJudge> getJudgeScores() {
        return judgeScores;
    }

    public final void setShared(boolean shared) {
        this.isShared = shared;
        notifyPropertyChanged(196);
    }

    public final String getScoringStatusLabel() {
        return scoringStatusLabel;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setInvitationPending(boolean invitationPending) {
        this.isInvitationPending = invitationPending;
        notifyPropertyChanged(289);
    }

    public final ArrayList<Submission> getScorers() {
        return scorers;
    }

    public final void setJudgeAccount(boolean judgeAccount) {
        isJudgeAccount = judgeAccount;
        notifyPropertyChanged(312);
    }

    public final String getDeleteButtonLabel() {
        return deleteButtonLabel;
    }

    public final void setJoinButtonLabel(String value) {
        joinButtonLabel = value;
        notifyPropertyChanged(313);
    }

    public final boolean isOptionsMenuVisible() {
        return isOptionsMenuVisible;
    }

    public final void setJudgeScores(ArrayList<ChallengeJudge> list) {
        judgeScores = list;
    }

    public final String getFirstPriceLabel() {
        return firstPriceLabel;
    }

    public final void setScorers(ArrayList<Submission> list) {
        scorers = list;
    }

    public final void expandDetails() {
        setDetailsPanelVisible(true);
        setCollapseVisible(true);
        setExpandVisible(false);
    }

    public final boolean isFromInvitation() {
        return isFirstPage;
    }

    /**
     * Stored in isFirstPage without a notification.
     */
    public final void setFromInvitation(boolean fromInvitation) {
        isFirstPage = fromInvitation;
    }

    /**
     * Does nothing for logged-out users; offline users get a toast and no request.
     */
    public final void rejectChallenge() {
        Boolean loggedIn = isLoggedIn;
        if (!loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            submitRejectRequest(details.getId());
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final boolean getHasScoredAll() {
        return hasScoredAll;
    }

    public final String getScoreCompetitorLabel() {
        return scoreCompetitorLabel;
    }

    public final String getTimeRemaining() {
        return timeRemaining;
    }

    public final void onBecomeSponsorClicked() {
        listener.openLink(Constants.instance.getLearnMoreKey(), "https://app.example/home/m-become-sponsor");
    }

    public final void setOptionsMenuVisible(boolean optionsMenuVisible) {
        this.isOptionsMenuVisible = optionsMenuVisible;
        notifyPropertyChanged(429);
    }

    public final String getScoringClosesLabel() {
        return scoringClosesLabel;
    }

    public final void setFirstPriceLabel(String value) {
        firstPriceLabel = value;
        notifyPropertyChanged(462);
    }

    /**
     * Loads all video submissions through the authenticated or public endpoint, chosen by
     * isLoggedIn; each call replaces scorers and passes the new list to scorersAdapter.
     */
    public final void fetchScorers() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            Boolean loggedIn = isLoggedIn;
            if (loggedIn) {
                loadScorers(details.getId());
            } else {
                loadPublicScorers(details.getId());
            }
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final void onShareClicked(String entityChallengeShare, String entityId) {
        shareChallenge(entityChallengeShare, entityId);
    }

    /**
     * Judge submissions: logged-in users use loadScoredJudges and others loadInvitedJudges. Both
     * replace invitedJudges and update scorersAdapter, the same adapter fetchScorers updates.
     */
    public final void fetchInvitedJudges() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            Boolean loggedIn = isLoggedIn;
            if (loggedIn) {
                loadScoredJudges(details.getId());
            } else {
                loadInvitedJudges(details.getId());
            }
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final boolean isDetailsPanelVisible() {
        return isDetailsPanelVisible;
    }

    /**
     * Records a delete event. The address is the location name, or empty when there is no location
     * or no name; the sport label uses 0 for a missing sport id, and the duration is timeSince
     * from start to end. The two empty strings fill JoinDeleteEventModel fields this event leaves
     * blank.
     */
    public final void trackDeleteChallenge() {
        String address;
        if (details.getLocation() != null) {
            LocationInfo location = details.getLocation();
            if (location.getLocationName() != null) {
                LocationInfo location1 = details.getLocation();
                if (location1 == null) {
                    address = null;
                } else {
                    address = location1.getLocationName();
                }
            } else {
                address = "";
            }
        } else {
            address = "";
        }
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Context context = this.context;
        AnalyticsPayloads.Companion payloads = AnalyticsPayloads.Companion;
        SportLabels.Companion sportLabels = SportLabels.Companion;
        Integer sportId = details.getSportId();
        String sportName = sportLabels.sportLabel(sportId == null ? 0 : sportId.intValue());
        String challengeId = details.getId();
        String type = details.getChallengeType();
        String typeName = sportLabels.sessionTypeLabel(type);
        String name = details.getChallengeName();
        TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
        long start = details.getStartDateTime();
        String duration = timeFormatter.timeSince(start, details.getEndDateTime());
        Challenger challenger = details.getChallenger();
        String creator = challenger.getName();
        int participantCount = details.getNoOfCompetitors();
        tracker.trackForUser(context, "Delete Challenge", payloads.buildJoinDeleteProperties(new JoinDeleteEventModel(sportName, challengeId, typeName, name, duration, address, "", "", creator, participantCount)));
    }

    public final void setDetailsPanelVisible(boolean detailsPanelVisible) {
        isDetailsPanelVisible = detailsPanelVisible;
        notifyPropertyChanged(594);
    }

    public final void acceptChallenge() {
        Boolean loggedIn = isLoggedIn;
        if (!loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            submitAcceptRequest(details.getId());
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final Boolean getScoringAvailable() {
        return isScoringAvailable;
    }

    public final void setInProgress(boolean inProgress) {
        this.isInProgress = inProgress;
        notifyPropertyChanged(655);
    }

    /**
     * No showProgress here: the loader started by the first page stays up across the whole chain.
     */
    public final void loadNextPage() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            Boolean loggedIn = isLoggedIn;
            if (loggedIn) {
                loadNextCompetitorsPage(details.getId());
            } else {
                loadMoreInvitees(details.getId());
            }
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final Boolean getChallengeClosed() {
        return isChallengeClosed;
    }

    public final void setJoinAllowed(boolean joinAllowed) {
        this.isJoinAllowed = joinAllowed;
        notifyPropertyChanged(640);
    }

    public final boolean isScoringAllowed() {
        return isScoringAllowed;
    }

    /**
     * Same payload as the share and view events under the name Follow Challenge; the submission
     * count is unboxed to int and must be non-null.
     */
    public final void trackFollowChallenge() {
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Context context = this.context;
        AnalyticsPayloads.Companion payloads = AnalyticsPayloads.Companion;
        String challengeId = details.getId();
        SportLabels.Companion sportLabels = SportLabels.Companion;
        Integer sportId = details.getSportId();
        String sportName = sportLabels.sportLabel(sportId == null ? 0 : sportId.intValue());
        Challenger challenger = details.getChallenger();
        String creator = challenger.getName();
        String type = details.getChallengeType();
        String typeName = sportLabels.sessionTypeLabel(type);
        String name = details.getChallengeName();
        TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
        long start = details.getStartDateTime();
        String duration = timeFormatter.timeSince(start, details.getEndDateTime());
        int participantCount = details.getNoOfCompetitors();
        int submissionCount = details.getSubmissionCount();
        tracker.trackForUser(context, "Follow Challenge", payloads.buildShareFollowProperties(new ShareFollowEventModel(challengeId, sportName, creator, typeName, name, duration, participantCount, submissionCount)));
    }

    public final void setJudgeScoringFlag(boolean judgeScoringFlag) {
        isJudgeScoringFlag = judgeScoringFlag;
    }

    /**
     * Unlike loadNextPage, this shows progress again for every judge page; the callback of the
     * last page hides it.
     */
    public final void loadMoreJudges() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            loadNextJudgesPage(details.getId());
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final boolean isFanScoringAllowed() {
        return isFanScoringAllowed;
    }

    /**
     * Same payload shape as the delete event under the name Join Challenge; it runs after a
     * successful accept and after a successful reject.
     */
    public final void trackJoinChallenge() {
        String address;
        if (details.getLocation() != null) {
            LocationInfo location = details.getLocation();
            if (location.getLocationName() != null) {
                LocationInfo location1 = details.getLocation();
                if (location1 == null) {
                    address = null;
                } else {
                    address = location1.getLocationName();
                }
            } else {
                address = "";
            }
        } else {
            address = "";
        }
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Context context = this.context;
        AnalyticsPayloads.Companion payloads = AnalyticsPayloads.Companion;
        SportLabels.Companion sportLabels = SportLabels.Companion;
        Integer sportId = details.getSportId();
        String sportName = sportLabels.sportLabel(sportId == null ? 0 : sportId.intValue());
        String challengeId = details.getId();
        String type = details.getChallengeType();
        String typeName = sportLabels.sessionTypeLabel(type);
        String name = details.getChallengeName();
        TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
        long start = details.getStartDateTime();
        String duration = timeFormatter.timeSince(start, details.getEndDateTime());
        Challenger challenger = details.getChallenger();
        String creator = challenger.getName();
        int participantCount = details.getNoOfCompetitors();
        tracker.trackForUser(context, "Join Challenge", payloads.buildJoinDeleteProperties(new JoinDeleteEventModel(sportName, challengeId, typeName, name, duration, address, "", "", creator, participantCount)));
    }

    public final void setExpandVisible(boolean expandVisible) {
        isExpandVisible = expandVisible;
        notifyPropertyChanged(650);
    }

    public final Boolean isHostedAtVisible() {
        return isHostedAtVisible;
    }

    /**
     * The location name falls back to empty for a missing location or name;
     * LeaveChallengeEventModel takes no submission count.
     */
    public final void trackLeaveChallenge() {
        LocationInfo location = details.getLocation();
        String locationName = "";
        if (location != null) {
            LocationInfo location1 = details.getLocation();
            if (location1.getLocationName() != null) {
                LocationInfo location2 = details.getLocation();
                if (location2 != null) {
                    String name = location2.getLocationName();
                    if (name != null) {
                        locationName = name;
                    }
                }
            }
        }
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Context context = this.context;
        AnalyticsPayloads.Companion payloads = AnalyticsPayloads.Companion;
        SportLabels.Companion sportLabels = SportLabels.Companion;
        Integer sportId = details.getSportId();
        String sportName = sportLabels.sportLabel(sportId == null ? 0 : sportId.intValue());
        String challengeId = details.getId();
        String type = details.getChallengeType();
        String typeName = sportLabels.sessionTypeLabel(type);
        String challengeName = details.getChallengeName();
        TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
        long start = details.getStartDateTime();
        String duration = timeFormatter.timeSince(start, details.getEndDateTime());
        Challenger challenger = details.getChallenger();
        String creator = challenger.getName();
        int participantCount = details.getNoOfCompetitors();
        tracker.trackForUser(context, "Leave Challenge", payloads.buildLeaveProperties(new LeaveChallengeEventModel(sportName, challengeId, typeName, challengeName, duration, locationName, creator, participantCount)));
    }

    public final void setUpcoming(boolean upcoming) {
        this.isUpcoming = upcoming;
        notifyPropertyChanged(655);
    }

    public final boolean isAccountTypeMatch() {
        return isAccountTypeMatch;
    }

    public final boolean isInProgress() {
        return isInProgress;
    }

    /**
     * Runs from fetchShareLink's success callback, whether or not a link came back.
     */
    public final void trackShareChallenge() {
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Context context = this.context;
        AnalyticsPayloads.Companion payloads = AnalyticsPayloads.Companion;
        String challengeId = details.getId();
        SportLabels.Companion sportLabels = SportLabels.Companion;
        Integer sportId = details.getSportId();
        String sportName = sportLabels.sportLabel(sportId == null ? 0 : sportId.intValue());
        Challenger challenger = details.getChallenger();
        String creator = challenger.getName();
        String type = details.getChallengeType();
        String typeName = sportLabels.sessionTypeLabel(type);
        String name = details.getChallengeName();
        TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
        long start = details.getStartDateTime();
        String duration = timeFormatter.timeSince(start, details.getEndDateTime());
        int participantCount = details.getNoOfCompetitors();
        int submissionCount = details.getSubmissionCount();
        tracker.trackForUser(context, "Share Challenge", payloads.buildShareFollowProperties(new ShareFollowEventModel(challengeId, sportName, creator, typeName, name, duration, participantCount, submissionCount)));
    }

    public final void setCollapseVisible(boolean collapseVisible) {
        isCollapseVisible = collapseVisible;
        notifyPropertyChanged(664);
    }

    public final VideoSectionAdapter getVideoSectionAdapter() {
        return scorersAdapter;
    }

    public final boolean isJoinAllowed() {
        return isJoinAllowed;
    }

    /**
     * Runs from both load callbacks right after setDetails, so it reports the freshly fetched
     * challenge.
     */
    public final void trackViewChallenge() {
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Context context = this.context;
        AnalyticsPayloads.Companion payloads = AnalyticsPayloads.Companion;
        String challengeId = details.getId();
        SportLabels.Companion sportLabels = SportLabels.Companion;
        Integer sportId = details.getSportId();
        String sportName = sportLabels.sportLabel(sportId == null ? 0 : sportId.intValue());
        Challenger challenger = details.getChallenger();
        String creator = challenger.getName();
        String type = details.getChallengeType();
        String typeName = sportLabels.sessionTypeLabel(type);
        String name = details.getChallengeName();
        TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
        long start = details.getStartDateTime();
        String duration = timeFormatter.timeSince(start, details.getEndDateTime());
        int participantCount = details.getNoOfCompetitors();
        int submissionCount = details.getSubmissionCount();
        tracker.trackForUser(context, "View Challenge", payloads.buildShareFollowProperties(new ShareFollowEventModel(challengeId, sportName, creator, typeName, name, duration, participantCount, submissionCount)));
    }

    public final void setHasSubmissions(boolean hasSubmissions) {
        this.hasSubmissions = hasSubmissions;
        notifyPropertyChanged(726);
    }

    public final boolean isPrimaryActionVisible() {
        return isPrimaryActionVisible;
    }

    public final boolean isJudgesOnlyScoring() {
        return isJudgesOnlyScoring;
    }

    /**
     * Unlike acceptInvitation there is no SessionGuard check here; respondToInvitation decides
     * which request or view follows.
     */
    public final void rejectInvitation() {
        isAccepting = false;
        respondToInvitation(false);
    }

    public final void setSubmissionsVisible(boolean submissionsVisible) {
        isSubmissionsVisible = submissionsVisible;
        notifyPropertyChanged(747);
    }

    public final boolean isSecondaryActionVisible() {
        return isSecondaryActionVisible;
    }

    public final boolean isJudgeScoringFlag() {
        return isJudgeScoringFlag;
    }

    public final void onChallengerClicked() {
        ChallengeDetailsListener challengeListener = this.listener;
        Challenger challenger = details.getChallenger();
        challengeListener.openChallengerProfile(challenger);
    }

    public final void setSponsored(boolean sponsored) {
        this.isSponsored = sponsored;
        notifyPropertyChanged(768);
    }

    public final int getLoadedCount() {
        return loadedCount;
    }

    public final boolean isExpandVisible() {
        return isExpandVisible;
    }

    /**
     * Only joined users get a dialog: the creator of a V challenge goes through the
     * submission-count check, the creator of any other type through the start-time check, and
     * anyone else gets the leave dialog. The options menu is hidden in every case, including for
     * users who have not joined.
     */
    public final void onLeaveOrDeleteClicked() {
        Boolean joined = details.getJoined();
        if (joined) {
            String currentUserId = userId;
            Challenger challenger = details.getChallenger();
            if (Objects.equals(currentUserId, challenger.getUserId())) {
                if (Objects.equals(details.getChallengeType(), "V")) {
                    confirmDeleteOrLeave((BaseActivity) this.context);
                } else {
                    confirmDeleteChallenge((BaseActivity) this.context);
                }
            } else {
                DeleteCreatedChallengeNavigation.Launcher launcher = DeleteCreatedChallengeNavigation.launcher;
                BaseActivity activity = (BaseActivity) this.context;
                String title = activity.getResources()
                        .getString(R.string.leave_challenge_confirmation_title);
                String message = ((BaseActivity) this.context).getResources()
                        .getString(R.string.leave_joined_challenge_confirmation_message);
                String button = ((BaseActivity) this.context).getResources()
                        .getString(R.string.leave_challenge);
                String challengeId = details.getId();
                launcher.openLeaveDialog(activity, title, message, button, challengeId);
            }
        }
        setOptionsMenuVisible(false);
    }

    public final void setSubmissionsLabel(String value) {
        submissionsLabel = value;
        notifyPropertyChanged(814);
    }

    public final String getDetailsText() {
        return detailsText;
    }

    public final boolean isUpcoming() {
        return isUpcoming;
    }

    public final void onFollowChanged(boolean follow) {
        followChallengeIfOnline(follow);
    }

    public final void setInvitedJudges(ArrayList<Submission> list) {
        invitedJudges = list;
    }

    /**
     * Entry point for the view. Logged-out users lose the overflow icon before anything is
     * fetched; with a connection the authenticated or public details request starts, otherwise
     * only a toast appears and no state changes.
     */
    public final void loadChallenge(String challengeId) {
        Boolean loggedIn = isLoggedIn;
        if (!loggedIn) {
            listener.setOverflowIconVisible(false);
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            Boolean loggedIn1 = isLoggedIn;
            if (loggedIn1) {
                loadChallengeDetails(challengeId);
            } else {
                loadChallengeNoLogin(challengeId);
            }
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    public final boolean isCollapseVisible() {
        return isCollapseVisible;
    }

    public final void onInviteMoreClicked() {
        listener.openInviteCompetitors();
    }

    public final void setPurseLabel(String value) {
        purseLabel = value;
        notifyPropertyChanged(844);
    }

    /**
     * The private constructor keeps creation inside ChallengeDetailsViewModel, which creates only
     * companion.
     */
    public static final class BindingAdapters {
        private BindingAdapters() {
        }

        /**
         * Each of the six adapter setters that follow does nothing but attach the given adapter to
         * the RecyclerView.
         */
        public final void setCommentsAdapter(RecyclerView recyclerView, SponsorListAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        public final void setCompetitorsAdapter(RecyclerView recyclerView, CompetitorAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        public final void setScorersAdapter(RecyclerView recyclerView, VideoSectionAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        public final void setJudgesAdapter(RecyclerView recyclerView, ChallengeJudgeAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        public final void setSubmissionsAdapter(RecyclerView recyclerView, PrizesAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        public final void setJudgeListAdapter(RecyclerView recyclerView, SponsoredByAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        /**
         * The EMPTY_IMAGE_ID sentinel, matched in any case, loads the default user drawable
         * through Glide; any other URL loads with that drawable as placeholder and error image.
         * Both requests use DiskCacheStrategy.ALL.
         */
        public final void loadImage(AppCompatImageView view, String url) {
            ((RequestBuilder) (!equalsIgnoreCase(url, "EMPTY_IMAGE_ID")
                    ? (RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url)
                    .placeholder(R.drawable.user_default_image)).error(R.drawable.user_default_image)
                    : Glide.with(view.getContext())
                    .load(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        }

        /**
         * URLs load circle-cropped through Glide; the sentinel sets the default drawable directly
         * without a Glide request.
         */
        public final void loadCircleImage(CircleImageView view, String url) {
            if (!equalsIgnoreCase(url, "EMPTY_IMAGE_ID")) {
                Glide.with(view.getContext()).load(url).apply(new RequestOptions().circleCrop()).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            }
        }
    }
}
