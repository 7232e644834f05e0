/*
 * Loads the current user's challenge invitations into an InvitationListAdapter and exposes whether
 * the list is empty. A flag fixed at construction picks the source: pending invites when false,
 * judge invitations when true. The constructor starts the request and then creates the adapter.
 * Each successful response replaces the list in both this object and the adapter, then recomputes
 * the empty flag. Progress and errors are reported to the ChallengeSubmissionListener.
 */
package com.velverix.app.adapter;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.InvitationListAdapter;
import com.velverix.app.views.challengedetails.ChallengeSubmissionListener;

import app.challenge.model.ChallengeSummary;
import app.challenge.model.UserChallengesResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import challenge.proxy.ChallengeApiProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InvitationListViewModel extends BaseObservable {

    private boolean showAccepted;
    private ChallengeSubmissionListener listener;

    /**
     * A single shared bindings object; bindAdapter routes through it.
     */
    public static final InvitationListBindings BINDINGS = new InvitationListBindings();

    private InvitationListAdapter adapter;
    /**
     * Replaced rather than mutated by setInvitations, so it refers to the list last handed to the
     * adapter.
     */
    private ArrayList<ChallengeSummary> invitations;

    @Bindable
    public Boolean getEmpty() {
        return isEmpty;
    }

    /**
     * Starts false, so the empty state is not shown before the first response arrives.
     */
    private Boolean isEmpty = false;

    private final Context context;

    public InvitationListViewModel(Context context, boolean showAccepted, ChallengeSubmissionListener invitationListViewModelListener) {
        this.context = context;
        this.showAccepted = showAccepted;
        this.listener = invitationListViewModelListener;

        invitations = new ArrayList<>();
        // setInvitations calls into the adapter, so this order relies on the response arriving
        // after the constructor has assigned it.
        loadInvitations();
        adapter = new InvitationListAdapter(invitations, this.showAccepted, listener);
    }

    public InvitationListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Can be called again to reload; it always uses the source chosen at construction.
     */
    public void loadInvitations() {
        if (showAccepted) {
            loadAcceptedInvitations();
        } else {
            loadPendingInvitations();
        }
    }

    private void loadPendingInvitations() {
        // The connectivity check casts context to BaseActivity. With no connection only a toast is
        // shown: no progress, no request and no callback.
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            // Every started request hides the progress again on both success and error,
            // which pairs with this showProgress call.
            listener.showProgress();
            ChallengeApiProxy.Companion.getInstance().getChallengeInvites(context, new DataCallback<UserChallengesResponse>() {
                @Override
                public void onError(List<ApiError> list) {
                    listener.hideProgress();
                    // Passes the first error's message as a string. A null list or a null first
                    // entry yields the text "null" through String.valueOf.
                    listener.showError(String.valueOf(list != null && list.get(0) != null ? list.get(0).getMessage() : null));
                }

                @Override
                public void onSuccess(UserChallengesResponse successResponse) {
                    listener.hideProgress();
                    // requireNonNull throws when the response carries no data, rather than showing
                    // an empty list.
                    setInvitations(Objects.requireNonNull(successResponse.getData()));
                }
            });
        } else {
            ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    private void loadAcceptedInvitations() {
        // Same flow as loadPendingInvitations, but against the judge invitations call.
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            listener.showProgress();
            ChallengeApiProxy.Companion.getInstance().getJudgeInvitations(context, new DataCallback<UserChallengesResponse>() {
                @Override
                public void onError(List<ApiError> list) {
                    listener.hideProgress();
                    listener.showError(String.valueOf(list != null && list.get(0) != null ? list.get(0).getMessage() : null));
                }

                @Override
                public void onSuccess(UserChallengesResponse successResponse) {
                    listener.hideProgress();
                    setInvitations(Objects.requireNonNull(successResponse.getData()));
                }
            });
        } else {
            ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * The adapter gets the same list instance. An empty response sets isEmpty to true so the view
     * can show its empty state; a response with three invitations sets it to false.
     */
    public void setInvitations(ArrayList<ChallengeSummary> challengeInvitationList) {
        invitations = challengeInvitationList;
        adapter.setInvitations(challengeInvitationList);
        isEmpty = invitations.size() == 0;
        notifyPropertyChanged(615);
    }

    public static void bindAdapter(RecyclerView recyclerView, InvitationListAdapter adapter) {
        BINDINGS.setAdapter(recyclerView, adapter);
    }

    public static final class InvitationListBindings {

        private InvitationListBindings() {
        }

        public void setAdapter(RecyclerView recyclerView, InvitationListAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
