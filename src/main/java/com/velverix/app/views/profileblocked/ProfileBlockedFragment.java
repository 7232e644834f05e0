/*
 * Shows the blocked-profile screen. onCreateView inflates a layout with a toolbar, binds a
 * ProfileBlockedViewModel built with this fragment as its listener, and registers this fragment
 * for the toolbar's events. Of those events, only close and back act, each finishing the host
 * activity. Search, help, notifications and refresh only write a log line, and typed toolbar text
 * is logged as entered.
 */
package com.velverix.app.views.profileblocked;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ToolbarScrollBinding;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.profileblocked.ProfileBlockedViewModel;

import app.logging.AppLogger;

public final class ProfileBlockedFragment extends VideoUploadFragment implements ToolbarEventListener, ProfileBlockedListener {

    public static final ProfileBlockedFactory FACTORY = new ProfileBlockedFactory();

    private ToolbarScrollBinding binding;
    private ProfileBlockedViewModel presenter;

    @Override
    public void onSearchClicked() {
        AppLogger.Companion.log("TODO");
    }

    /**
     * Finishes the host activity directly, so it closes with no result set; requireActivity throws
     * if the fragment is detached.
     */
    @Override
    public void onCloseClicked() {
        requireActivity().finish();
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("TODO");
    }

    @Override
    public void onNotificationsClicked() {
        AppLogger.Companion.log("TODO");
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onToolbarBackClicked() {
        requireActivity().finish();
    }

    /**
     * Logs the whole current toolbar text on each change; nothing else here reacts to it.
     */
    @Override
    public void onToolbarTextChanged(@NonNull Editable text) {
        AppLogger.Companion.log(text.toString());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = (ToolbarScrollBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_profile_blocked,
                container,
                false
        );

        getActivity();
        FragmentActivity activity = requireActivity();
        presenter = new ProfileBlockedViewModel(activity, this);

        binding.setViewModel(presenter);
        binding.toolbar.setToolbarListener(this);
        binding.executePendingBindings();

        View rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Single factory instance whose newInstance sets the given bundle, null included, as the
     * fragment's arguments, which this fragment never reads itself.
     */
    public static final class ProfileBlockedFactory {

        private ProfileBlockedFactory() {
        }

        public final ProfileBlockedFragment newInstance(Bundle args) {
            ProfileBlockedFragment fragment = new ProfileBlockedFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
