/*
 * Shows the connect prompt and turns the view model's callbacks into activity results.
 * connectSpotify returns result code 4 with a flag extra and finishes the activity, while
 * closeScreen only finishes it. onCreateView inflates the layout, creates the view model with the
 * host activity and this fragment as its listener, binds it, and sets the keyboard resize mode.
 * The fragment takes no arguments.
 */
package com.velverix.app.views.spotify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.DialogButtonsBinding;
import com.velverix.app.viewmodels.spotify.ConnectSpotifyAccountViewModel;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class ConnectSpotifyFragment extends VideoUploadFragment implements SpotifyConnectListener {
    public static final Factory factory = new Factory();
    private DialogButtonsBinding binding;
    private ConnectSpotifyAccountViewModel presenter;

    @Override
    public void connectSpotify() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putBoolean("CONNECT_SPOTIFY_CLICKED", true);
        intent.putExtras(extras);

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The caller receives code 4 with "CONNECT_SPOTIFY_CLICKED" set to true; setting it
            // before finish lets it be delivered.
            activity.setResult(4, intent);
        }

        // If the fragment was detached, both lookups return null and nothing is set or finished.
        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    public void closeScreen() {
        // No result is set here, so the caller sees the default cancelled result unless one was
        // set earlier.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @NotNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_connect_spotify, container, false);
        this.binding = (DialogButtonsBinding) inflated;
        FragmentActivity activity = this.getActivity();
        // Throws NullPointerException when the fragment is not attached to an activity.
        Objects.requireNonNull(activity);
        // Passing this fragment as the listener lets the view model call connectSpotify and
        // closeScreen.
        this.presenter = new ConnectSpotifyAccountViewModel(activity, this);
        this.binding.setModel(this.presenter);
        this.binding.executePendingBindings();
        Activity hostActivity = this.getActivity();
        Objects.requireNonNull(hostActivity);
        Window window = hostActivity.getWindow();
        // Resize the window when the soft keyboard opens
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this.binding.getRoot();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final ConnectSpotifyFragment newInstance() {
            return new ConnectSpotifyFragment();
        }
    }
}
