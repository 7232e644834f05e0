/*
 * Holds the observable state behind a challenge's action controls: a query string plus enabled,
 * selected, joined and favorite flags. It forwards share, open-first-video and follow actions to a
 * ChallengeDetailsListener when one was given. Each setter stores its value and raises a property
 * change, so bound views re-read the matching getter. toggleFollow is the one action that checks
 * conditions first: it needs a logged-in session and a network connection before it flips favorite
 * and reports the new value.
 */
package com.velverix.app.adapter;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.challengedetails.ChallengeDetailsListener;

import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import java.util.Objects;

public final class ChallengeActionsViewModel extends BaseObservable {

    /**
     * Used for the session check, the toast and the string lookup. toggleFollow casts it to
     * BaseActivity, so it must be an activity of that type.
     */
    private Context context;
    private final ChallengeDetailsListener listener;
    private String query = "";
    private boolean enabled = true;
    private boolean selected;

    @Bindable
    public boolean getSelected() {
        return selected;
    }

    private boolean joined;

    @Bindable
    public boolean getJoined() {
        return joined;
    }

    private boolean favorite;

    @Bindable
    public boolean getFavorite() {
        return favorite;
    }

    public ChallengeActionsViewModel(Context context, ChallengeDetailsListener challengeDetailsViewModelListener) {
        this.context = context;
        this.listener = challengeDetailsViewModelListener;
    }

    /**
     * Does nothing when the listener is null; openFirstVideo follows the same rule.
     */
    public void shareChallenge() {
        if (listener != null) {
            listener.shareChallenge();
        }
    }

    public void openFirstVideo() {
        if (listener != null) {
            listener.openFirstVideo();
        }
    }

    @Bindable
    public String getQuery() {
        return query;
    }

    public void setQuery(String value) {
        query = value;
        notifyPropertyChanged(78);
    }

    public void setQueryText(String query) {
        Objects.requireNonNull(query);
        setQuery(query);
        notifyPropertyChanged(78);
    }

    @Bindable
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(180);
    }

    /**
     * Goes through both setters, so enabled and favorite each raise their own change before the
     * explicit notifications that follow.
     */
    public void updateState(boolean enabled, boolean favorite) {
        setEnabled(enabled);
        setFavorite(favorite);
        notifyPropertyChanged(180);
        notifyPropertyChanged(864);
    }

    /**
     * Does nothing without a session. With a session but no connection it only shows a toast and
     * leaves favorite unchanged. Otherwise it flips favorite before calling the listener, so a
     * favorite of false sends true.
     */
    public void toggleFollow() {
        if (SessionGuard.Companion.isLoggedIn(context)) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
                setFavorite(!favorite);
                notifyPropertyChanged(864);
                if (listener != null) {
                    listener.toggleFollow(favorite);
                }
            } else {
                ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
            }
        }
    }

    public void setSelectedWithUpdate(boolean selected) {
        setSelected(selected);
        notifyPropertyChanged(672);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(672);
    }

    public void setJoinedWithUpdate(boolean joined) {
        setJoined(joined);
        notifyPropertyChanged(749);
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
        notifyPropertyChanged(749);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(864);
    }
}
