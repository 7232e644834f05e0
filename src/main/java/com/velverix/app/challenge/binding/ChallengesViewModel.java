/*
 * Drives a challenges screen through data binding: it reads the stored session and account type,
 * loads paged challenge lists, invitation counts and per-sport lists through ChallengeApiProxy,
 * and feeds them to RecyclerView adapters. Each list follows one cycle: a refresh method checks
 * login and connectivity, resets that list's offset to 0 and loads a first page that replaces the
 * list; a load-more method then requests from the loaded size and appends. The main and secondary
 * lists chain pages on their own until the server count is reached, while the challenge, tertiary
 * and sport lists wait for load-more calls. Results reach the view through property-change notices
 * and ChallengeDetailsActions callbacks.
 */
package com.velverix.app.challenge.binding;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.constants.Constants;
import com.velverix.app.challenge.adapter.ChallengeAdapter;
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.challenge.adapter.ChallengeAdapter2;

import app.database.DbPreferences;
import app.network.calls.DataCallback;
import challenge.proxy.ChallengeApiProxy;
import app.challenge.model.Challenge;
import app.challenge.model.ChallengePage;
import app.challenge.model.ChallengeSummary;
import app.challenge.model.UserChallengesResponse;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChallengesViewModel extends BaseObservable {

    /**
     * Single shared binder: bindRecyclerAdapter routes every call through it, and the private
     * constructor of RecyclerBinder keeps this the only instance.
     */
    public static final RecyclerBinder BINDER = new RecyclerBinder();
    /**
     * Written only by setEmptyState, so it stays false for sponsor accounts whatever the sport
     * page holds.
     */
    private boolean showEmptyState;
    private boolean loading;
    /**
     * Defaults to false, so until setUseTertiaryList(true) is called, loadMoreChallengeList pages
     * the challenge list and setFirstLoad checks its total.
     */
    private boolean useTertiaryList;
    private boolean pendingFlag;
    /**
     * Start position for the next main-list request; refreshMainChallenges resets it to 0 and each
     * loaded page moves it to the current list size while more pages remain.
     */
    private int mainOffset;
    private int challengeListOffset;
    /**
     * Only a sport's first page uses this, and selectSport always sets it to 0; later sport pages
     * take their start from getSportOffset instead.
     */
    private int sportOffset;
    /**
     * Per-sport totals hold the server count from the latest page applied for ids "0" to "4";
     * loadMoreSportChallenges compares them with the loaded list sizes to stop paging.
     */
    private int sport0Total;
    private int sport1Total;
    private int sport2Total;
    private int sport3Total;
    private int sport4Total;
    /**
     * Server count of the challenge list, updated by every first and next page so hasMore can be
     * recomputed against the loaded size.
     */
    private int challengeListTotal;
    private int secondaryOffset;
    private int tertiaryOffset;
    private boolean hasJudgeInvitations;
    /**
     * Server count of the tertiary list, kept the same way as challengeListTotal and read by
     * setFirstLoad when useTertiaryList is true.
     */
    private int tertiaryTotal;
    private boolean hasChallengeInvitations;
    private boolean singleChallengeInvitation;
    private final Context context;
    /**
     * Receives loading, error, empty-state and navigation callbacks; every adapter is also built
     * with it, so item actions reach the same listener.
     */
    private ChallengeDetailsActions listener;
    private String judgeInvitationLabel;
    private ArrayList<ChallengeSummary> invitationList;
    private String challengeInvitationLabel;
    /**
     * Challenge invitations from the last successful invitation load; onInvitationsClicked opens
     * its first item or hands over the whole list.
     */
    private ArrayList<ChallengeSummary> invitationModels;
    /**
     * Fixed in the constructor from the stored session and never recomputed, so every refresh and
     * load-more method keeps the login state seen at creation.
     */
    private Boolean loggedIn;
    private Boolean noMainChallenges;
    private Boolean noSecondaryChallenges;
    /**
     * Recomputed after each challenge-list or tertiary page and in setFirstLoad; setHasMore itself
     * sends no change notice, so callers notify afterwards.
     */
    private Boolean hasMore;
    private ArrayList<Challenge> mainChallenges;
    private ArrayList<Challenge> challengeList;
    private ArrayList<Challenge> sport0Challenges;
    private ArrayList<Challenge> sport1Challenges;
    private ArrayList<Challenge> sport2Challenges;
    private ArrayList<Challenge> sport3Challenges;
    private ArrayList<Challenge> sport4Challenges;
    /**
     * These three start true; only their setters change them, and those setters announce the
     * change themselves.
     */
    private boolean firstLoad;
    private boolean footerVisible;
    private boolean headerVisible;
    private ArrayList<Challenge> featuredChallenges;
    /**
     * Requested page sizes: 10 for every list except the main list, which asks for 100 items at a
     * time.
     */
    private int sportPageSize;
    private int challengeListPageSize;
    private int mainPageSize;
    /**
     * "-1" matches no sport case, so the sport helpers would treat it as unknown; the constructor
     * replaces it with "0" through selectSport before returning.
     */
    private String selectedSportId;
    private int secondaryPageSize;
    private int tertiaryPageSize;
    private ArrayList<Challenge> secondaryList;
    private ArrayList<Challenge> tertiaryList;
    /**
     * Read once from DbPreferences in the constructor; both the token and the user id must be
     * non-empty for loggedIn to be true.
     */
    private String sessionToken;
    private String userId;
    /**
     * True when the stored account type equals Constants.instance.getTypeB(); it switches the main
     * and challenge lists to their sponsored endpoints and hides both invitation banners and the
     * sport empty state.
     */
    private boolean sponsorAccount;
    /**
     * The four list adapters are built over the initial list objects; each first page later hands
     * them the newly received list through replaceChallenges.
     */
    private ChallengeAdapter mainAdapter;
    private ChallengeAdapter challengeListAdapter;
    private ChallengeAdapter secondaryAdapter;
    private ChallengeAdapter tertiaryAdapter;
    /**
     * sportAdapter is replaced on every fresh sport page and featuredAdapter on every fresh
     * sport-0 page, so views must read them through the getters after a change notice.
     */
    private ChallengeAdapter2 sportAdapter;
    private ChallengeAdapter2 featuredAdapter;
    /**
     * Sponsor accounts see content only once a list has items; for non-sponsor accounts every
     * assignment yields true.
     */
    private boolean showContent;
    /**
     * While true, hasMore is always computed as false; the constructor sets it true for logged-in
     * users and setFirstLoad replaces it with its argument.
     */
    private boolean onRefresh;

    /**
     * All lists and adapters are created before any request is started, because the request
     * callbacks write straight into these fields.
     */
    public ChallengesViewModel(Context context, ChallengeDetailsActions challengesViewModelListener) {
        super();
        this.context = context;
        this.listener = challengesViewModelListener;
        // Labels and lists start empty so bound views have values before any response arrives.
        this.judgeInvitationLabel = "";
        this.invitationList = new ArrayList<>();
        this.challengeInvitationLabel = "";
        this.invitationModels = new ArrayList<>();
        Boolean falseValue = Boolean.FALSE;
        this.loggedIn = falseValue;
        this.noMainChallenges = falseValue;
        this.noSecondaryChallenges = falseValue;
        this.hasMore = falseValue;
        this.mainChallenges = new ArrayList<>();
        this.challengeList = new ArrayList<>();
        this.sport0Challenges = new ArrayList<>();
        this.sport1Challenges = new ArrayList<>();
        this.sport2Challenges = new ArrayList<>();
        this.sport3Challenges = new ArrayList<>();
        this.sport4Challenges = new ArrayList<>();
        this.firstLoad = true;
        this.footerVisible = true;
        this.headerVisible = true;
        this.featuredChallenges = new ArrayList<>();
        this.sportPageSize = 10;
        this.challengeListPageSize = 10;
        this.mainPageSize = 100;
        this.selectedSportId = "-1";
        this.secondaryPageSize = 10;
        this.tertiaryPageSize = 10;
        this.secondaryList = new ArrayList<>();
        this.tertiaryList = new ArrayList<>();
        DbPreferences.Companion preferences = DbPreferences.Companion;
        // Missing keys fall back to the empty string, which leaves loggedIn false in the check
        // below.
        this.sessionToken = preferences.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = preferences.getInstance().getString(context, "USER_ID", "");
        // Objects.equals tolerates null on either side and returns false instead of throwing when
        // the stored type is absent.
        this.sponsorAccount = Objects.equals(preferences.getInstance().getString(context, "ACCOUNT_TYPE", ""), Constants.instance.getTypeB());
        notifyPropertyChanged(53);
        boolean hasSession = false;
        // loggedIn needs both values: a token without a user id, or a user id without a token,
        // counts as logged out.
        if (this.sessionToken.length() > 0) {
            if (this.userId.length() > 0) {
                hasSession = true;
            }
        }
        this.loggedIn = hasSession;
        Boolean trueValue = Boolean.TRUE;
        // The main, challenge-list, secondary and tertiary adapters get TRUE as second argument
        // and the sport and featured adapters FALSE, here and wherever they are rebuilt later.
        this.mainAdapter = new ChallengeAdapter(this.mainChallenges, trueValue, this.listener);
        this.challengeListAdapter = new ChallengeAdapter(this.challengeList, trueValue, this.listener);
        this.secondaryAdapter = new ChallengeAdapter(this.secondaryList, trueValue, this.listener);
        this.tertiaryAdapter = new ChallengeAdapter(this.tertiaryList, trueValue, this.listener);
        this.sportAdapter = new ChallengeAdapter2(this.sport0Challenges, falseValue, this.listener);
        this.featuredAdapter = new ChallengeAdapter2(this.featuredChallenges, falseValue, this.listener);
        // Stable ids are enabled only on these two initial instances; the adapters rebuilt in the
        // applySport handlers do not call setHasStableIds.
        this.sportAdapter.setHasStableIds(true);
        this.featuredAdapter.setHasStableIds(true);
        // Logged-in users start the invitation, judge-invitation, main and challenge-list loads;
        // logged-out users get only the sport list requested below.
        if (this.loggedIn) {
            refreshChallengeInvitations();
            refreshJudgeInvitations();
            refreshMainChallenges();
            // Set before the first page arrives: non-sponsors show content at once, sponsors wait
            // until loadSponsoredChallenges reports a positive count.
            this.showContent = !this.sponsorAccount;
            // With onRefresh true, the first challenge-list page computes hasMore as false; it
            // stays so until setFirstLoad recomputes it.
            this.onRefresh = true;
            notifyPropertyChanged(574);
            notifyPropertyChanged(266);
            refreshChallengeList();
        }
        // Runs whether or not the user is logged in: it loads sport "0" through the member or
        // public endpoint, which also fills the featured list.
        selectSport("0");
    }

    /**
     * Builds the label as part one, the count and a closing part; a count of 1 takes the singular
     * closing string and sets singleChallengeInvitation, while a count of 3 gives part one, 3 and
     * the plural part two.
     */
    private void updateChallengeInvitationLabel(UserChallengesResponse response) {
        if (response.getCount() == 1) {
            this.challengeInvitationLabel = this.context.getResources().getString(com.velverix.app.R.string.challenge_invitations_label_part_one) + " "
                    + response.getCount() + " "
                    + this.context.getResources().getString(com.velverix.app.R.string.challenge_invitation_label_part_three);
            this.singleChallengeInvitation = true;
        } else {
            this.challengeInvitationLabel = this.context.getResources().getString(com.velverix.app.R.string.challenge_invitations_label_part_one) + " "
                    + response.getCount() + " "
                    + this.context.getResources().getString(com.velverix.app.R.string.challenge_invitations_label_part_two);
            this.singleChallengeInvitation = false;
        }
    }

    /**
     * Applied after every successful invitation load, so sponsor accounts end with
     * hasChallengeInvitations false even when invitations exist.
     */
    private void hideInvitationsForSponsor() {
        if (this.sponsorAccount) {
            this.hasChallengeInvitations = false;
        }
    }

    /**
     * Unknown ids give 0, which matches getLoadedCount's 0 for the same ids and so makes
     * loadMoreSportChallenges return without a request.
     */
    private int getSportTotal(String sportId) {
        switch (sportId) {
            case "0":
                return this.sport0Total;
            case "1":
                return this.sport1Total;
            case "2":
                return this.sport2Total;
            case "3":
                return this.sport3Total;
            case "4":
                return this.sport4Total;
            default:
                break;
        }
        return 0;
    }

    /**
     * Start position for a sport's next page is the number of items already held in that sport's
     * list, as text; 20 loaded items give "20". Unknown ids give "0".
     */
    private String getSportOffset(String sportId) {
        ArrayList<Challenge> list;
        switch (sportId) {
            case "0":
                list = this.sport0Challenges;
                break;
            case "1":
                list = this.sport1Challenges;
                break;
            case "2":
                list = this.sport2Challenges;
                break;
            case "3":
                list = this.sport3Challenges;
                break;
            case "4":
                list = this.sport4Challenges;
                break;
            default:
                return "0";
        }
        return String.valueOf(list.size());
    }

    /**
     * Static entry point that hands a RecyclerView and a ChallengeAdapter2 to the shared
     * RecyclerBinder.
     */
    public static void bindRecyclerAdapter(RecyclerView view, ChallengeAdapter2 adapter) {
        BINDER.bindAdapter(view, adapter);
    }

    /**
     * First page of the main list for non-sponsor accounts; the callback replaces mainChallenges
     * and keeps requesting pages while the server count exceeds what is loaded.
     */
    private void loadJoinedChallenges() {
        // loading goes true here and back to false in either callback.
        setLoading(true);
        ChallengeApiProxy.Companion.getInstance().getJoinedChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengesViewModel.this.setLoading(false);
                if (errors != null && !errors.isEmpty()) {
                    // Only the first error's message is shown; a null or empty error list shows
                    // nothing.
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                // A count of 0 or less marks the main list empty before the list itself is
                // replaced.
                ChallengesViewModel.this.setNoMainChallenges(page.getCount() <= 0);
                ChallengesViewModel.this.notifyPropertyChanged(569);
                // The field is replaced first so getActiveListData returns the new page for both
                // the adapter and the offset below.
                ChallengesViewModel.this.setMainList(page.getData());
                ChallengesViewModel.this.mainAdapter.replaceChallenges(ChallengesViewModel.this.getActiveListData());
                // The offset becomes the loaded size, for example 100 after a full first page,
                // ready for loadMoreMain.
                ChallengesViewModel.this.setMainOffset(ChallengesViewModel.this.getActiveListData().size());
                // With a count of 250 and 100 loaded, loadMoreMain requests from offset 100;
                // loadNextJoinedPage then chains the last 50.
                if (page.getCount() > ChallengesViewModel.this.getActiveListData().size()) {
                    ChallengesViewModel.this.loadMoreMain();
                }
                // Cleared even when loadMoreMain has just started, so loading covers only this
                // first page.
                ChallengesViewModel.this.setLoading(false);
            }
        }, "", String.valueOf(this.mainPageSize), String.valueOf(this.mainOffset));
    }

    /**
     * Same cycle as loadJoinedChallenges but against the sponsored endpoint, and it sets
     * showContent from the count instead of the empty-main flag.
     */
    private void loadSponsoredChallenges() {
        setLoading(true);
        ChallengeApiProxy.Companion.getInstance().getSponsoredChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengesViewModel.this.setLoading(false);
                if (errors != null && !errors.isEmpty()) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                // Sponsors see content only once this count is positive; setShowContent sends no
                // notice of its own, hence the explicit notify that follows.
                ChallengesViewModel.this.setShowContent(page.getCount() > 0);
                ChallengesViewModel.this.notifyPropertyChanged(266);
                ChallengesViewModel.this.setMainList(page.getData());
                ChallengesViewModel.this.mainAdapter.replaceChallenges(ChallengesViewModel.this.getActiveListData());
                ChallengesViewModel.this.setMainOffset(ChallengesViewModel.this.getActiveListData().size());
                if (page.getCount() > ChallengesViewModel.this.getActiveListData().size()) {
                    ChallengesViewModel.this.loadMoreMain();
                }
                ChallengesViewModel.this.setLoading(false);
            }
        }, "", String.valueOf(this.mainPageSize), String.valueOf(this.mainOffset));
    }

    /**
     * First page of the challenge list for sponsor accounts at challengeListOffset, which
     * refreshChallengeList has just reset to 0; further pages wait for loadMoreChallengeList.
     */
    private void loadSponsorChallengeList() {
        ChallengeApiProxy.Companion.getInstance().getPastSponsoredChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengeDetailsActions listener = ChallengesViewModel.this.getListener();
                String message = null;
                // A null error list still reaches showError below, with String.valueOf turning the
                // null message into the text "null".
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                // A zero count is reported to the listener, but the list and adapter are still
                // replaced with the empty page below.
                if (page.getCount() == 0) {
                    ChallengesViewModel.this.getListener().onChallengeListEmpty();
                }
                ChallengesViewModel.this.setChallengeList(page.getData());
                ChallengesViewModel.this.challengeListAdapter.replaceChallenges(ChallengesViewModel.this.getChallengeListData());
                ChallengesViewModel.this.setChallengeListTotal(page.getCount());
                ChallengesViewModel viewModel = ChallengesViewModel.this;
                // hasMore needs a nonzero total, fewer loaded items than the total and onRefresh
                // false; a total of 25 with 10 loaded gives true, but any set onRefresh gives
                // false.
                viewModel.setHasMore(viewModel.getChallengeListTotal() != 0 && viewModel.getChallengeListTotal() > viewModel.getChallengeListData().size() && !viewModel.getOnRefresh());
                ChallengesViewModel.this.notifyPropertyChanged(681);
            }
        }, "", String.valueOf(this.challengeListPageSize), String.valueOf(this.challengeListOffset));
    }

    /**
     * The invitation request takes no paging arguments, so the whole invitation set comes back in
     * one response.
     */
    private void loadChallengeInvitations() {
        ChallengeApiProxy.Companion.getInstance().getChallengeInvites(this.context, new DataCallback<UserChallengesResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                // On failure the banner label and flag are cleared before any message, so no
                // earlier count stays visible.
                ChallengesViewModel.this.setChallengeInvitationLabel("");
                ChallengesViewModel.this.setHasChallengeInvitations(false);
                ChallengesViewModel.this.notifyPropertyChanged(291);
                ChallengesViewModel.this.notifyPropertyChanged(290);
                // Unlike the list loaders, no message is shown when the first error or its message
                // is null.
                if (errors != null && errors.get(0) != null && errors.get(0).getMessage() != null) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(UserChallengesResponse response) {
                // The count decides everything: a positive count fills label, flag and models,
                // otherwise they are reset and the current models list is emptied in place.
                if (response.getCount() > 0) {
                    ChallengesViewModel.this.updateChallengeInvitationLabel(response);
                    ChallengesViewModel.this.setHasChallengeInvitations(true);
                    ChallengesViewModel.this.setInvitationModels(response.getData());
                    ChallengesViewModel.this.notifyPropertyChanged(760);
                } else {
                    ChallengesViewModel.this.setChallengeInvitationLabel("");
                    ChallengesViewModel.this.setHasChallengeInvitations(false);
                    ChallengesViewModel.this.getInvitationModels().clear();
                }
                // Runs after both branches, so a sponsor account always ends with
                // hasChallengeInvitations false.
                ChallengesViewModel.this.hideInvitationsForSponsor();
                ChallengesViewModel.this.notifyPropertyChanged(291);
                ChallengesViewModel.this.notifyPropertyChanged(290);
            }
        });
    }

    /**
     * Judge invitations load in one request; success hands off to onJudgeInvitationsLoaded, which
     * may start the secondary and tertiary loads.
     */
    private void loadJudgeInvitations() {
        ChallengeApiProxy.Companion.getInstance().getJudgeInvitations(this.context, new DataCallback<UserChallengesResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                // A failed load hides the judge banner but leaves judgeInvitationLabel and
                // invitationList as they were.
                ChallengesViewModel.this.setHasJudgeInvitations(false);
                ChallengesViewModel.this.notifyPropertyChanged(321);
                if (errors != null && errors.get(0).getMessage() != null) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(UserChallengesResponse response) {
                ChallengesViewModel.this.onJudgeInvitationsLoaded(response);
                ChallengesViewModel.this.notifyPropertyChanged(321);
                ChallengesViewModel.this.notifyPropertyChanged(320);
            }
        });
    }

    /**
     * First page of the secondary list with page size 10; like the main list, it chains further
     * pages itself until the server count is reached.
     */
    private void loadSecondaryChallenges() {
        setLoading(true);
        ChallengeApiProxy.Companion.getInstance().getJudgeChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengesViewModel.this.setLoading(false);
                if (errors != null && !errors.isEmpty()) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                // A count of 0 or less flags the secondary list as empty before it is replaced.
                ChallengesViewModel.this.setNoSecondaryChallenges(page.getCount() <= 0);
                ChallengesViewModel.this.notifyPropertyChanged(641);
                ChallengesViewModel.this.setSecondaryList(page.getData());
                ChallengesViewModel.this.secondaryAdapter.replaceChallenges(ChallengesViewModel.this.getSecondaryList());
                // The offset follows the loaded size, 10 after a full first page, so the chained
                // request starts right after the items already held.
                ChallengesViewModel.this.setSecondaryOffset(ChallengesViewModel.this.getSecondaryList().size());
                if (page.getCount() > ChallengesViewModel.this.getSecondaryList().size()) {
                    ChallengesViewModel.this.loadMoreSecondary();
                }
                ChallengesViewModel.this.setLoading(false);
            }
        }, "", String.valueOf(this.secondaryPageSize), String.valueOf(this.secondaryOffset));
    }

    /**
     * First page of the tertiary list, without the loading flag; further pages come only from
     * loadMoreChallengeList while useTertiaryList is true.
     */
    private void loadTertiaryChallenges() {
        ChallengeApiProxy.Companion.getInstance().getJudgedChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengeDetailsActions listener = ChallengesViewModel.this.getListener();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (page.getCount() == 0) {
                    // An empty result calls the listener's empty state directly rather than
                    // setEmptyState, so the sponsor rule there does not apply.
                    ChallengesViewModel.this.getListener().showEmptyState();
                }
                ChallengesViewModel.this.setTertiaryList(page.getData());
                ChallengesViewModel.this.tertiaryAdapter.replaceChallenges(ChallengesViewModel.this.getTertiaryList());
                ChallengesViewModel.this.setTertiaryTotal(page.getCount());
                ChallengesViewModel viewModel = ChallengesViewModel.this;
                // Same hasMore rule as the challenge list, applied to the tertiary total and size.
                viewModel.setHasMore(viewModel.getTertiaryTotal() != 0 && viewModel.getTertiaryTotal() > viewModel.getTertiaryList().size() && !viewModel.getOnRefresh());
                ChallengesViewModel.this.notifyPropertyChanged(681);
            }
        }, "", String.valueOf(this.tertiaryPageSize), String.valueOf(this.tertiaryOffset));
    }

    /**
     * Non-sponsor counterpart of loadSponsorChallengeList, with the same replace, total and
     * hasMore steps against the past-challenges endpoint.
     */
    private void loadChallengeList() {
        ChallengeApiProxy.Companion.getInstance().getPastChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengeDetailsActions listener = ChallengesViewModel.this.getListener();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (page.getCount() == 0) {
                    ChallengesViewModel.this.getListener().onChallengeListEmpty();
                }
                ChallengesViewModel.this.setChallengeList(page.getData());
                ChallengesViewModel.this.challengeListAdapter.replaceChallenges(ChallengesViewModel.this.getChallengeListData());
                ChallengesViewModel.this.setChallengeListTotal(page.getCount());
                ChallengesViewModel viewModel = ChallengesViewModel.this;
                viewModel.setHasMore(viewModel.getChallengeListTotal() != 0 && viewModel.getChallengeListTotal() > viewModel.getChallengeListData().size() && !viewModel.getOnRefresh());
                ChallengesViewModel.this.notifyPropertyChanged(681);
            }
        }, "", String.valueOf(this.challengeListPageSize), String.valueOf(this.challengeListOffset));
    }

    /**
     * Sport list for logged-out users; the first page starts at sportOffset, which selectSport has
     * set to 0, and is applied as a replacement.
     */
    private void loadPublicSportChallenges(String sportId) {
        this.listener.showLoading();
        ChallengeApiProxy.Companion.getInstance().getPublicChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengeDetailsActions listener = ChallengesViewModel.this.getListener();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                // append false replaces that sport's list and adapter instead of adding to them.
                ChallengesViewModel.this.applySportChallenges(sportId, page, false);
            }
        }, sportId, String.valueOf(this.sportPageSize), String.valueOf(this.sportOffset));
    }

    /**
     * Member counterpart of loadPublicSportChallenges, with the same arguments and the same
     * replacement path.
     */
    private void loadSportChallenges(String sportId) {
        this.listener.showLoading();
        ChallengeApiProxy.Companion.getInstance().getChallengesBySport(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (errors != null && errors.get(0) != null && errors.get(0).getMessage() != null) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengesViewModel.this.applySportChallenges(sportId, page, false);
            }
        }, sportId, String.valueOf(this.sportPageSize), String.valueOf(this.sportOffset));
    }

    /**
     * Appends one main-list page for non-sponsors at mainOffset; the offset is read when this
     * request is made, so setMainOffset must run before each loadMoreMain.
     */
    private void loadNextJoinedPage() {
        ChallengeApiProxy.Companion.getInstance().getJoinedChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (errors != null && !errors.isEmpty()) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                // Items are added to mainChallenges itself before the adapter is told, so the list
                // passed to insertChallenges already holds the new rows.
                ArrayList<Challenge> list = ChallengesViewModel.this.getActiveListData();
                list.addAll(page.getData());
                ChallengeAdapter adapter = ChallengesViewModel.this.mainAdapter;
                int size = ChallengesViewModel.this.getActiveListData().size();
                // The inserted range begins where the old list ended: 200 items after adding 100
                // gives start 100 and count 100.
                int positionStart = size - page.getData().size();
                adapter.insertChallenges(positionStart, page.getData().size(), ChallengesViewModel.this.getActiveListData());
                // Keeps chaining while the list is short of the server count; once it is reached,
                // mainOffset keeps the start of the page just loaded.
                if (page.getCount() > ChallengesViewModel.this.getActiveListData().size()) {
                    ChallengesViewModel.this.setMainOffset(ChallengesViewModel.this.getActiveListData().size());
                    ChallengesViewModel.this.loadMoreMain();
                }
            }
        }, "", String.valueOf(this.mainPageSize), String.valueOf(this.mainOffset));
    }

    /**
     * Sponsored counterpart of loadNextJoinedPage, with identical append and chaining steps.
     */
    private void loadNextSponsoredPage() {
        ChallengeApiProxy.Companion.getInstance().getSponsoredChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (errors != null && !errors.isEmpty()) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                ArrayList<Challenge> list = ChallengesViewModel.this.getActiveListData();
                list.addAll(page.getData());
                ChallengeAdapter adapter = ChallengesViewModel.this.mainAdapter;
                int size = ChallengesViewModel.this.getActiveListData().size();
                int positionStart = size - page.getData().size();
                adapter.insertChallenges(positionStart, page.getData().size(), ChallengesViewModel.this.getActiveListData());
                if (page.getCount() > ChallengesViewModel.this.getActiveListData().size()) {
                    ChallengesViewModel.this.setMainOffset(ChallengesViewModel.this.getActiveListData().size());
                    ChallengesViewModel.this.loadMoreMain();
                }
            }
        }, "", String.valueOf(this.mainPageSize), String.valueOf(this.mainOffset));
    }

    /**
     * Appends one sponsor challenge-list page at challengeListOffset, which loadMoreChallengeList
     * sets to the current size just before; no further page is chained.
     */
    private void loadNextSponsorChallengeListPage() {
        ChallengeApiProxy.Companion.getInstance().getPastSponsoredChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengeDetailsActions listener = ChallengesViewModel.this.getListener();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                ArrayList<Challenge> list = ChallengesViewModel.this.getChallengeListData();
                list.addAll(page.getData());
                ChallengeAdapter adapter = ChallengesViewModel.this.challengeListAdapter;
                int size = ChallengesViewModel.this.getChallengeListData().size();
                int positionStart = size - page.getData().size();
                adapter.insertChallenges(positionStart, page.getData().size(), ChallengesViewModel.this.getChallengeListData());
                // The total is refreshed from each page, so hasMore reflects the latest server
                // count.
                ChallengesViewModel.this.setChallengeListTotal(page.getCount());
                ChallengesViewModel viewModel = ChallengesViewModel.this;
                viewModel.setHasMore(viewModel.getChallengeListTotal() != 0 && viewModel.getChallengeListTotal() > viewModel.getChallengeListData().size() && !viewModel.getOnRefresh());
                ChallengesViewModel.this.notifyPropertyChanged(681);
            }
        }, "", String.valueOf(this.challengeListPageSize), String.valueOf(this.challengeListOffset));
    }

    // Applies the loaded page for sport "0"; a fresh load also rebuilds the featured list from its first item.
    private void applySport0Challenges(ChallengePage page, boolean append) {
        this.sport0Total = page.getCount();
        if (append) {
            ChallengeAdapter2 adapter = this.sportAdapter;
            adapter.appendChallenges(page.getData());
        } else {
            ArrayList<Challenge> list = page.getData();
            this.sport0Challenges = list;
            Boolean falseValue = Boolean.FALSE;
            this.sportAdapter = new ChallengeAdapter2(list, falseValue, this.listener);
            setEmptyState(page.getData().size() == 0);
            notifyPropertyChanged(479);
            this.featuredChallenges.clear();
            if (page.getData().size() != 0) {
                this.featuredChallenges.add(page.getData().get(0));
            }
            this.featuredAdapter = new ChallengeAdapter2(this.featuredChallenges, falseValue, this.listener);
            notifyPropertyChanged(408);
        }
    }

    /**
     * Dispatches a page to the handler for ids "0" to "4" and ignores any other id; fresh pages
     * are applied even for a sport that is no longer selected, replacing sportAdapter.
     */
    private void applySportChallenges(String sportId, ChallengePage page, boolean append) {
        // A next page for a sport that is no longer selected belongs to another adapter.
        if (append && !sportId.equals(this.selectedSportId)) {
            return;
        }
        switch (sportId) {
            case "0":
                applySport0Challenges(page, append);
                break;
            case "1":
                applySport1Challenges(page, append);
                break;
            case "2":
                applySport2Challenges(page, append);
                break;
            case "3":
                applySport3Challenges(page, append);
                break;
            case "4":
                applySport4Challenges(page, append);
                break;
            default:
                break;
        }
    }

    /**
     * Appends one secondary page at secondaryOffset and, like the main list, chains the next one
     * until the server count is reached.
     */
    private void loadNextSecondaryPage() {
        ChallengeApiProxy.Companion.getInstance().getJudgeChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (errors != null && !errors.isEmpty()) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                ArrayList<Challenge> list = ChallengesViewModel.this.getSecondaryList();
                list.addAll(page.getData());
                ChallengeAdapter adapter = ChallengesViewModel.this.secondaryAdapter;
                int size = ChallengesViewModel.this.getSecondaryList().size();
                int positionStart = size - page.getData().size();
                adapter.insertChallenges(positionStart, page.getData().size(), ChallengesViewModel.this.getSecondaryList());
                if (page.getCount() > ChallengesViewModel.this.getSecondaryList().size()) {
                    ChallengesViewModel.this.setSecondaryOffset(ChallengesViewModel.this.getSecondaryList().size());
                    ChallengesViewModel.this.loadMoreSecondary();
                }
            }
        }, "", String.valueOf(this.secondaryPageSize), String.valueOf(this.secondaryOffset));
    }

    /**
     * Records the total, then either appends to the current sportAdapter or, on a fresh page,
     * adopts the page list, rebuilds sportAdapter and updates the empty state; the featured list
     * is left alone.
     */
    private void applySport4Challenges(ChallengePage page, boolean append) {
        this.sport4Total = page.getCount();
        if (append) {
            ChallengeAdapter2 adapter = this.sportAdapter;
            adapter.appendChallenges(page.getData());
        } else {
            ArrayList<Challenge> list = page.getData();
            this.sport4Challenges = list;
            this.sportAdapter = new ChallengeAdapter2(list, Boolean.FALSE, this.listener);
            setEmptyState(page.getData().size() == 0);
            notifyPropertyChanged(479);
        }
    }

    /**
     * Appends one tertiary page at tertiaryOffset, set by loadMoreChallengeList just before;
     * hasMore then tells the view whether another page exists.
     */
    private void loadNextTertiaryPage() {
        ChallengeApiProxy.Companion.getInstance().getJudgedChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengeDetailsActions listener = ChallengesViewModel.this.getListener();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                ArrayList<Challenge> list = ChallengesViewModel.this.getTertiaryList();
                list.addAll(page.getData());
                ChallengeAdapter adapter = ChallengesViewModel.this.tertiaryAdapter;
                int size = ChallengesViewModel.this.getTertiaryList().size();
                int positionStart = size - page.getData().size();
                adapter.insertChallenges(positionStart, page.getData().size(), ChallengesViewModel.this.getTertiaryList());
                ChallengesViewModel.this.setTertiaryTotal(page.getCount());
                ChallengesViewModel viewModel = ChallengesViewModel.this;
                viewModel.setHasMore(viewModel.getTertiaryTotal() != 0 && viewModel.getTertiaryTotal() > viewModel.getTertiaryList().size() && !viewModel.getOnRefresh());
                ChallengesViewModel.this.notifyPropertyChanged(681);
            }
        }, "", String.valueOf(this.tertiaryPageSize), String.valueOf(this.tertiaryOffset));
    }

    /**
     * Non-sponsor counterpart of loadNextSponsorChallengeListPage against the past-challenges
     * endpoint.
     */
    private void loadNextChallengeListPage() {
        ChallengeApiProxy.Companion.getInstance().getPastChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                ChallengeDetailsActions listener = ChallengesViewModel.this.getListener();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.getListener().hideLoading();
                ArrayList<Challenge> list = ChallengesViewModel.this.getChallengeListData();
                list.addAll(page.getData());
                ChallengeAdapter adapter = ChallengesViewModel.this.challengeListAdapter;
                int size = ChallengesViewModel.this.getChallengeListData().size();
                int positionStart = size - page.getData().size();
                adapter.insertChallenges(positionStart, page.getData().size(), ChallengesViewModel.this.getChallengeListData());
                ChallengesViewModel.this.setChallengeListTotal(page.getCount());
                ChallengesViewModel viewModel = ChallengesViewModel.this;
                viewModel.setHasMore(viewModel.getChallengeListTotal() != 0 && viewModel.getChallengeListTotal() > viewModel.getChallengeListData().size() && !viewModel.getOnRefresh());
                ChallengesViewModel.this.notifyPropertyChanged(681);
            }
        }, "", String.valueOf(this.challengeListPageSize), String.valueOf(this.challengeListOffset));
    }

    /**
     * Sponsor accounts never show the sport empty state; other accounts follow the argument, and
     * the change is announced at once.
     */
    private void setEmptyState(boolean empty) {
        this.showEmptyState = this.sponsorAccount ? false : empty;
        notifyPropertyChanged(480);
    }

    /**
     * Next page of the selected sport for logged-in users; the start position is the selected
     * sport's loaded count, for example "10" after one page.
     */
    private void loadNextSportPage(String sportId) {
        this.listener.showLoading();
        ChallengeApiProxy.Companion.getInstance().getChallengesBySport(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (errors != null && errors.get(0) != null && errors.get(0).getMessage() != null) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                // Applied with append true, so a result for a sport that is no longer selected is
                // dropped by applySportChallenges.
                ChallengesViewModel.this.applySportChallenges(sportId, page, true);
                ChallengesViewModel.this.getListener().hideLoading();
            }
        }, sportId, String.valueOf(this.sportPageSize), getSportOffset(this.selectedSportId));
    }

    /**
     * Sport "2" handler, with the same total, append and replacement steps as the sport "4"
     * handler.
     */
    private void applySport2Challenges(ChallengePage page, boolean append) {
        this.sport2Total = page.getCount();
        if (append) {
            ChallengeAdapter2 adapter = this.sportAdapter;
            adapter.appendChallenges(page.getData());
        } else {
            ArrayList<Challenge> list = page.getData();
            this.sport2Challenges = list;
            this.sportAdapter = new ChallengeAdapter2(list, Boolean.FALSE, this.listener);
            setEmptyState(page.getData().size() == 0);
            notifyPropertyChanged(479);
        }
    }

    /**
     * Logged-out counterpart of loadNextSportPage, using the public endpoint with the same offset
     * rule.
     */
    private void loadNextPublicSportPage(String sportId) {
        this.listener.showLoading();
        ChallengeApiProxy.Companion.getInstance().getPublicChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengesViewModel.this.getListener().hideLoading();
                if (errors != null && errors.get(0) != null && errors.get(0).getMessage() != null) {
                    ChallengesViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengesViewModel.this.applySportChallenges(sportId, page, true);
                ChallengesViewModel.this.getListener().hideLoading();
            }
        }, sportId, String.valueOf(this.sportPageSize), getSportOffset(this.selectedSportId));
    }

    /**
     * Sport "3" handler, with the same total, append and replacement steps as the sport "4"
     * handler.
     */
    private void applySport3Challenges(ChallengePage page, boolean append) {
        this.sport3Total = page.getCount();
        if (append) {
            ChallengeAdapter2 adapter = this.sportAdapter;
            adapter.appendChallenges(page.getData());
        } else {
            ArrayList<Challenge> list = page.getData();
            this.sport3Challenges = list;
            this.sportAdapter = new ChallengeAdapter2(list, Boolean.FALSE, this.listener);
            setEmptyState(page.getData().size() == 0);
            notifyPropertyChanged(479);
        }
    }

    /**
     * Sport "1" handler, with the same total, append and replacement steps as the sport "4"
     * handler.
     */
    private void applySport1Challenges(ChallengePage page, boolean append) {
        this.sport1Total = page.getCount();
        if (append) {
            ChallengeAdapter2 adapter = this.sportAdapter;
            adapter.appendChallenges(page.getData());
        } else {
            ArrayList<Challenge> list = page.getData();
            this.sport1Challenges = list;
            this.sportAdapter = new ChallengeAdapter2(list, Boolean.FALSE, this.listener);
            setEmptyState(page.getData().size() == 0);
            notifyPropertyChanged(479);
        }
    }

    /**
     * Logged-out users get nothing, an offline device gets a short toast, otherwise the offset is
     * reset to 0 and the sponsored or joined endpoint is chosen by account type.
     */
    private void refreshMainChallenges() {
        if (!this.loggedIn) {
            return;
        }
        // The context is cast to BaseActivity for the connectivity check, so this model must be
        // built with a BaseActivity; any other Context throws ClassCastException here and in every
        // method with the same check.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showLoading();
            this.mainOffset = 0;
            if (this.sponsorAccount) {
                loadSponsoredChallenges();
            } else {
                loadJoinedChallenges();
            }
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Same guard and reset for the secondary list; it runs only when onJudgeInvitationsLoaded
     * finds active or past challenges.
     */
    private void refreshSecondaryChallenges() {
        if (!this.loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showLoading();
            this.secondaryOffset = 0;
            loadSecondaryChallenges();
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Same guard and reset for the tertiary list, started alongside refreshSecondaryChallenges.
     */
    private void refreshTertiaryChallenges() {
        if (!this.loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showLoading();
            this.tertiaryOffset = 0;
            loadTertiaryChallenges();
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Resets challengeListOffset to 0 and loads the first challenge-list page from the sponsored
     * or regular past endpoint.
     */
    private void refreshChallengeList() {
        if (!this.loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showLoading();
            this.challengeListOffset = 0;
            if (this.sponsorAccount) {
                loadSponsorChallengeList();
            } else {
                loadChallengeList();
            }
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Any active or past challenge count starts the secondary and tertiary refreshes; otherwise
     * the listener is told there are no judge challenges.
     */
    private void onJudgeInvitationsLoaded(UserChallengesResponse response) {
        if (response != null && (response.getActiveChallenges() > 0 || response.getPastChallenges() > 0)) {
            refreshSecondaryChallenges();
            refreshTertiaryChallenges();
        } else {
            this.listener.onNoJudgeChallenges();
        }
        // A count of 1 uses a dedicated singular label; larger counts read part one, the number
        // and the plural second part, so 4 gives part one, 4 and that second part.
        if (response.getCount() > 0) {
            this.hasJudgeInvitations = true;
            this.judgeInvitationLabel = response.getCount() == 1 ? this.context.getResources().getString(com.velverix.app.R.string.single_judge_invite_label)
                    : this.context.getResources().getString(com.velverix.app.R.string.challenge_invitations_label_part_one) + " "
                    + response.getCount() + " "
                    + this.context.getResources().getString(com.velverix.app.R.string.multiple_judge_invite_label_second_part);
            // The judge invitations, which onInvitationListClicked hands on.
            this.invitationList = response.getData();
        } else {
            this.hasJudgeInvitations = false;
            this.invitationList.clear();
        }
        // Applied last so sponsor accounts never show the judge banner, whatever the count.
        if (this.sponsorAccount) {
            this.hasJudgeInvitations = false;
        }
    }

    /**
     * Guards the judge-invitation request like the other refreshes but shows no loading indicator.
     */
    private void refreshJudgeInvitations() {
        if (!this.loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            loadJudgeInvitations();
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public final ChallengeAdapter getAdapterTertiaryList() {
        return this.tertiaryAdapter;
    }

    public final ArrayList<Challenge> getTertiaryList() {
        return this.tertiaryList;
    }

    /**
     * Stores the reference as given; a later zero-count invitation load calls clear on this same
     * list.
     */
    public final void setInvitationModels(ArrayList<ChallengeSummary> invitationModels) {
        this.invitationModels = invitationModels;
    }

    public final ChallengeAdapter2 getAdapterFeatured() {
        return this.featuredAdapter;
    }

    public final void setSecondaryOffset(int secondaryOffset) {
        this.secondaryOffset = secondaryOffset;
    }

    public final ChallengeAdapter getAdapterChallengesList() {
        return this.challengeListAdapter;
    }

    public final void setSecondaryList(ArrayList<Challenge> secondaryList) {
        this.secondaryList = secondaryList;
    }

    public final ArrayList<Challenge> getChallengeListData() {
        return this.challengeList;
    }

    public final void setHasJudgeInvitations(boolean hasJudgeInvitations) {
        this.hasJudgeInvitations = hasJudgeInvitations;
    }

    /**
     * The id comparison ignores case, and the id is stored even when the device is offline and
     * nothing loads.
     */
    public final void selectSport(String sportId) {
        if (!StringsKt.equals(this.selectedSportId, sportId, true)) {
            this.selectedSportId = sportId;
        }
        // Each selection restarts from the first page.
        this.sportOffset = 0;
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            if (this.loggedIn) {
                loadSportChallenges(sportId);
            } else {
                loadPublicSportChallenges(sportId);
            }
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public final void setTertiaryList(ArrayList<Challenge> tertiaryList) {
        this.tertiaryList = tertiaryList;
    }

    public final ChallengeAdapter2 getAdapterSportList() {
        return this.sportAdapter;
    }

    public final void setChallengeList(ArrayList<Challenge> list) {
        this.challengeList = list;
    }

    /**
     * Number of items held for a sport id, 0 for unknown ids; paired with getSportTotal to decide
     * whether more pages exist.
     */
    public final int getLoadedCount(String sportId) {
        ArrayList<Challenge> list;
        switch (sportId) {
            case "0":
                list = this.sport0Challenges;
                break;
            case "1":
                list = this.sport1Challenges;
                break;
            case "2":
                list = this.sport2Challenges;
                break;
            case "3":
                list = this.sport3Challenges;
                break;
            case "4":
                list = this.sport4Challenges;
                break;
            default:
                return 0;
        }
        return list.size();
    }

    public final void setNoMainChallenges(Boolean noMainChallenges) {
        this.noMainChallenges = noMainChallenges;
    }

    public final void setNoSecondaryChallenges(Boolean noSecondaryChallenges) {
        this.noSecondaryChallenges = noSecondaryChallenges;
    }

    /**
     * Bound empty-state value for the sport list, written only through setEmptyState.
     */
    public final boolean getEmpty() {
        return this.showEmptyState;
    }

    /**
     * This flag selects which list loadMoreChallengeList pages and which total setFirstLoad
     * checks.
     */
    public final void setUseTertiaryList(boolean useTertiaryList) {
        this.useTertiaryList = useTertiaryList;
        notifyPropertyChanged(645);
    }

    public final String getSportId() {
        return this.selectedSportId;
    }

    public final void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        notifyPropertyChanged(678);
    }

    public final Boolean getNoMainChallenges() {
        return this.noMainChallenges;
    }

    public final void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
        notifyPropertyChanged(679);
    }

    public final boolean getLoading() {
        return this.loading;
    }

    /**
     * Sends no change notice; the load callbacks notify right after setting it.
     */
    public final void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final boolean getOnRefresh() {
        return this.onRefresh;
    }

    public final void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
        notifyPropertyChanged(704);
    }

    public final Boolean getNoSecondaryChallenges() {
        return this.noSecondaryChallenges;
    }

    public final void setTertiaryTotal(int tertiaryTotal) {
        this.tertiaryTotal = tertiaryTotal;
    }

    public final boolean getUseTertiaryList() {
        return this.useTertiaryList;
    }

    public final void setChallengeListTotal(int challengeListTotal) {
        this.challengeListTotal = challengeListTotal;
    }

    public final boolean getFooterVisible() {
        return this.footerVisible;
    }

    public final boolean getHeaderVisible() {
        return this.headerVisible;
    }

    public final Boolean getHasMore() {
        return this.hasMore;
    }

    public final boolean getPendingFlag() {
        return this.pendingFlag;
    }

    public final boolean getSingleChallengeInvitation() {
        return this.singleChallengeInvitation;
    }

    public final int getTertiaryTotal() {
        return this.tertiaryTotal;
    }

    public final int getChallengeListTotal() {
        return this.challengeListTotal;
    }

    public final ChallengeAdapter getAdapterMainList() {
        return this.mainAdapter;
    }

    public final ArrayList<Challenge> getActiveListData() {
        return this.mainChallenges;
    }

    public final Boolean getLoggedIn() {
        return this.loggedIn;
    }

    public final boolean getFirstLoad() {
        return this.firstLoad;
    }

    /**
     * Passes the learn-more key and a fixed page path to the listener; nothing is loaded here.
     */
    public final void onBecomeSponsorClicked() {
        this.listener.openLearnMorePage(Constants.instance.getLearnMoreKey(), "https://app.example/home/m-become-sponsor");
    }

    /**
     * Public entry for the next main page, also called from the load callbacks while pages remain;
     * it uses mainOffset as already set and picks the endpoint by account type.
     */
    public final void loadMoreMain() {
        if (!this.loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showLoading();
            if (this.sponsorAccount) {
                loadNextSponsoredPage();
            } else {
                loadNextJoinedPage();
            }
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Next secondary page at secondaryOffset as set by the caller, behind the same login and
     * connectivity guard.
     */
    public final void loadMoreSecondary() {
        if (!this.loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showLoading();
            loadNextSecondaryPage();
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Unlike the other load-more methods it has no login guard; login instead picks the public or
     * member endpoint.
     */
    public final void loadMoreSportChallenges() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            // Everything for the selected sport is already loaded.
            if (getSportTotal(this.selectedSportId) == getLoadedCount(this.selectedSportId)) {
                return;
            }
            if (!this.loggedIn) {
                loadNextPublicSportPage(this.selectedSportId);
            } else {
                loadNextSportPage(this.selectedSportId);
            }
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * With exactly one invitation the listener opens that item, otherwise it receives the full
     * list; singleChallengeInvitation is set only by a successful load whose count is 1.
     */
    public final void onInvitationsClicked() {
        if (this.singleChallengeInvitation) {
            ChallengeDetailsActions listener = this.listener;
            ChallengeSummary invitation = this.invitationModels.get(0);
            listener.onInvitationClicked(invitation);
        } else {
            this.listener.showInvitations(this.invitationModels);
        }
    }

    public final boolean isSponsorAccount() {
        return this.sponsorAccount;
    }

    /**
     * Hands the judge invitations to the listener, an empty list when the last load found none.
     */
    public final void onInvitationListClicked() {
        this.listener.showJudgeInvitations(this.invitationList);
    }

    public final ChallengeDetailsActions getListener() {
        return this.listener;
    }

    /**
     * Chooses the list by useTertiaryList and sets its offset to the current size here, for
     * example 10 after one page, before the request reads it.
     */
    public final void loadMoreChallengeList() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showLoading();
            if (!this.useTertiaryList) {
                this.challengeListOffset = this.challengeList.size();
                if (this.sponsorAccount) {
                    loadNextSponsorChallengeListPage();
                } else {
                    loadNextChallengeListPage();
                }
            } else {
                this.tertiaryOffset = this.tertiaryList.size();
                loadNextTertiaryPage();
            }
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public final boolean getShowContent() {
        return this.showContent;
    }

    /**
     * Asks the listener to refresh only when SessionGuard reports a session; otherwise nothing
     * happens.
     */
    public final void onStartChallengeClicked() {
        if (SessionGuard.Companion.isLoggedIn(this.context)) {
            this.listener.refresh();
        }
    }

    /**
     * After the adapter removes the item, an empty mainChallenges flips noMainChallenges to true
     * and notifies at once.
     */
    public final void removeMainChallenge(Challenge challenge) {
        this.mainAdapter.removeChallenge(challenge);
        if (this.mainChallenges.size() == 0) {
            this.noMainChallenges = Boolean.TRUE;
            notifyPropertyChanged(569);
        }
    }

    public final String getChallengeInvitationLabel() {
        return this.challengeInvitationLabel;
    }

    /**
     * Challenge-list counterpart: an empty list after removal is reported to the listener instead
     * of setting a flag.
     */
    public final void removeListChallenge(Challenge challenge) {
        this.challengeListAdapter.removeChallenge(challenge);
        if (this.challengeList.size() == 0) {
            this.listener.onChallengeListEmpty();
        }
    }

    public final boolean getHasChallengeInvitations() {
        return this.hasChallengeInvitations;
    }

    public final void setMainOffset(int mainOffset) {
        this.mainOffset = mainOffset;
    }

    public final ArrayList<ChallengeSummary> getInvitationModels() {
        return this.invitationModels;
    }

    /**
     * Replaces the field only; the adapter learns of the new list through replaceChallenges.
     */
    public final void setMainList(ArrayList<Challenge> list) {
        this.mainChallenges = list;
    }

    /**
     * Reloads the invitations and the participate lists, as on creation, when the screen comes
     * back. Nothing is requested while logged out.
     */
    public final void reloadChallenges() {
        if (!this.loggedIn) {
            return;
        }
        // Same four refreshes as the constructor, but showContent and onRefresh are left as they
        // are.
        refreshChallengeInvitations();
        refreshJudgeInvitations();
        refreshMainChallenges();
        refreshChallengeList();
    }

    /**
     * Public guard around loadChallengeInvitations: logged out does nothing, offline shows a short
     * toast.
     */
    public final void refreshChallengeInvitations() {
        if (!this.loggedIn) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            loadChallengeInvitations();
        } else {
            Context context = this.context;
            String string = context.getString(com.velverix.app.R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Unlike most setters here, it notifies data binding itself.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(572);
    }

    public final ChallengeAdapter getAdapterSecondaryList() {
        return this.secondaryAdapter;
    }

    /**
     * Only forwards to the listener's onPageLoaded.
     */
    public final void restoreSelectedTab() {
        this.listener.onPageLoaded();
    }

    public final ArrayList<Challenge> getSecondaryList() {
        return this.secondaryList;
    }

    /**
     * Also stores the argument in onRefresh and recomputes showContent and hasMore for the list
     * chosen by useTertiaryList.
     */
    public final void setFirstLoad(boolean selected) {
        this.firstLoad = selected;
        boolean moreAvailable = false;
        // Uses the previous onRefresh: a sponsor sees content when the main list has items if it
        // was false, or the challenge list if it was true; non-sponsors always get true.
        this.showContent = !this.sponsorAccount || (!this.onRefresh ? this.mainChallenges.size() > 0 : this.challengeList.size() > 0);
        // From here hasMore uses the new value, so passing true always leaves hasMore false.
        this.onRefresh = selected;
        notifyPropertyChanged(10);
        notifyPropertyChanged(574);
        notifyPropertyChanged(266);
        // With useTertiaryList false, a total of 25, 10 loaded items and selected false, hasMore
        // becomes true.
        if (this.useTertiaryList) {
            int total = this.tertiaryTotal;
            if (total != 0 && total > this.tertiaryList.size() && !this.onRefresh) {
                moreAvailable = true;
            }
        } else {
            int total = this.challengeListTotal;
            if (total != 0 && total > this.challengeList.size() && !this.onRefresh) {
                moreAvailable = true;
            }
        }
        this.hasMore = moreAvailable;
        notifyPropertyChanged(681);
    }

    public final String getJudgeInvitationLabel() {
        return this.judgeInvitationLabel;
    }

    public final void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public final boolean getHasJudgeInvitations() {
        return this.hasJudgeInvitations;
    }

    public final void setChallengeInvitationLabel(String challengeInvitationLabel) {
        this.challengeInvitationLabel = challengeInvitationLabel;
    }

    public final void setHasChallengeInvitations(boolean hasChallengeInvitations) {
        this.hasChallengeInvitations = hasChallengeInvitations;
    }

    /**
     * Holds the adapter-binding step used by bindRecyclerAdapter; BINDER is its only instance.
     */
    public static final class RecyclerBinder {

        private RecyclerBinder() {
        }

        /**
         * Sets the adapter on the view, replacing any adapter the view had.
         */
        public final void bindAdapter(RecyclerView recyclerView, ChallengeAdapter2 adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
