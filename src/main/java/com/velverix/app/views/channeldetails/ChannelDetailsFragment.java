/*
 * Builds a channel screen from a Folder argument and leaves the data work to
 * ChannelDetailsViewModel. It turns callbacks from the header, the Following tabs, the toolbar and
 * the list rows into view model calls or navigation. onCreateView reads the Folder, creates the
 * view model with this fragment as its callback target, wires the header, tabs and toolbar to the
 * fragment, and binds once. onViewCreated gives each list its layout manager, fills the header and
 * starts the first load. After that, a property callback redraws the header on every view model
 * change, except on the Following channel.
 */
package com.velverix.app.views.channeldetails;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.UserProfileLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.ChannelDetailsBinding2;
import com.velverix.app.channeldetails.ui.ChannelDetailsViewModel;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.model.folder.Folder;
import app.api.model.UserSummary;
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity;
import com.velverix.app.views.customviews.channeldetails.ChannelDetailsView;
import com.velverix.app.views.customviews.channeldetails.OnTabChangedListener;

import app.api.model.Person;
import app.challenge.model.Challenge;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

/**
 * A channel (sport, hashtag, location or Following) opened by ChannelDetailsLauncher with its
 * Folder under CHANNEL_INTENT_MODEL. The header shows the channel and its follow button; its two
 * tabs switch between the most recent and the top rated videos. The Following channel's tabs switch
 * between followed tags, people, locations and challenges. Rows open videos, profiles, challenges
 * and other channels.
 */
public final class ChannelDetailsFragment extends VideoUploadFragment
        implements ChannelDetailsViewModelListener, ChannelDetailsView, OnTabChangedListener, ToolbarEventListener {
    /**
     * The argument under this key is cast to Folder, so it must hold a Folder.
     */
    public static final String CHANNEL_INTENT_MODEL = "CHANNEL_INTENT_MODEL";

    /**
     * binding and viewModel are null until onCreateView runs, and updateHeader checks binding for
     * that.
     */
    private ChannelDetailsBinding2 binding;
    private ChannelDetailsViewModel viewModel;
    /**
     * The Folder this screen was opened with, or the Following Folder built in onCreateView.
     * openVideo reads its name.
     */
    private Folder channel;

    public static final Factory Companion = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /**
         * The extras become the fragment's arguments, which onCreateView reads under
         * CHANNEL_INTENT_MODEL.
         */
        public final ChannelDetailsFragment newInstance(Bundle extras) {
            ChannelDetailsFragment fragment = new ChannelDetailsFragment();
            fragment.setArguments(extras);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is discarded. The returned view is always the binding root.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_details, container, false);
        Bundle arguments = getArguments();
        // No arguments, or no entry under the key, gives null. A value of another type fails the
        // cast.
        channel = arguments != null && arguments.containsKey(CHANNEL_INTENT_MODEL) ? (Folder) arguments.getSerializable(CHANNEL_INTENT_MODEL) : null;
        if (channel == null) {
            // Without a channel the Following channel is shown.
            channel = new Folder();
            channel.setCount(ChannelDetailsViewModel.FOLLOWING);
        }
        // The fragment is passed in two argument positions, so the view model can call back into
        // it through both.
        viewModel = new ChannelDetailsViewModel(requireContext(), channel, this, this);
        binding.setViewModel(viewModel);
        binding.headerContainer.init(requireContext(), this);
        binding.followingTabs.setFollowingChannelDetailsTabsListener(this);
        binding.toolbar.setToolbarListener(this);
        // The callback ignores propertyId. Any change of any view model property redraws the
        // header.
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateHeader();
            }
        });
        // Runs the first bind now, so the views hold the model's values before the root is
        // returned.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of these six lists gets its own vertical manager, set unconditionally, so it
        // replaces any manager the list already has.
        for (RecyclerView list : new RecyclerView[]{binding.videosList, binding.clipsList, binding.feedList, binding.gamesList, binding.playlistsList, binding.aboutList}) {
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        binding.chatList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Shows what the model already holds before load starts. Results from the load then redraw
        // the header through the property callback.
        updateHeader();
        viewModel.load();
    }

    private void updateHeader() {
        // binding is checked first. While it is null, viewModel is also null and is not touched.
        // The Following channel never gets a header update.
        if (binding == null || viewModel.getChannelType() == ChannelDetailsViewModel.FOLLOWING) {
            return;
        }
        binding.headerContainer.setChannelInfo(viewModel.getChannelType(), viewModel.getChannelName());
        binding.headerContainer.setCountryFlagUrl(viewModel.getCountryFlag());
        binding.headerContainer.setFollowingStatus(viewModel.isFollowing());
    }

    // ChannelDetailsView, from the header

    @Override
    public void showMessage(String message, int what) {
        // The what argument is ignored. Every message becomes a short toast.
        ToastUtils.Companion.showShortToast(getActivity(), message);
    }

    /** The header's follow button. */
    @Override
    public void toggleFollow(boolean selected) {
        // The selected flag is ignored. The view model decides the new follow state.
        viewModel.onFollowClicked();
    }

    /** Most Recent (0) or Top Rated (1). */
    @Override
    public void selectTab(TabLayout.Tab tab) {
        // The tab position is passed on: 0 is Most Recent, 1 is Top Rated.
        viewModel.selectTab(tab.getPosition());
    }

    @Override
    public void shareChannel() {
        viewModel.onShareClicked();
    }

    @Override
    public void reloadChannel() {
        viewModel.load();
    }

    // OnTabChangedListener, from the Following tabs

    @Override
    public void onTabChanged(TabLayout.Tab tab) {
        // Only the position of a Following tab is passed on.
        viewModel.selectFollowingTab(tab.getPosition());
    }

    // ChannelDetailsViewModelListener, from the rows

    @Override
    public void openChannel(String channelId) {
        // The channel id is passed as both the id and the name.
        ChannelDetailsLauncher.Companion.navigateToChannelById(requireActivity(), channelId, channelId);
    }

    @Override
    public void onRetry() {
        // Retry, refresh and the toolbar's refresh all run the same full reload.
        viewModel.load();
    }

    @Override
    public void onRefresh() {
        viewModel.load();
    }

    @Override
    public void onFollowToggled(String entityId, boolean followed) {
        // Only logs the id. The screen does not change.
        AppLogger.Companion.log(entityId);
    }

    /** A followed location row's follow button. */
    @Override
    public void toggleLocationFollow(int position, String locationId, boolean followed) {
        // The row position goes to the view model along with the id and the follow state.
        viewModel.toggleLocationFollow(position, locationId, followed);
    }

    @Override
    public void onVideoFavoriteChanged(String videoId, String thumbnailUrl, boolean favorite) {
        AppLogger.Companion.log(videoId);
    }

    /** A followed person row's follow button. */
    @Override
    public void togglePersonFollow(int position, String userId, boolean followed) {
        viewModel.togglePersonFollow(position, userId, followed);
    }

    /** A followed tag row's follow button. */
    @Override
    public void toggleTagFollow(int position, String hashtagId, boolean followed) {
        viewModel.toggleTagFollow(position, hashtagId, followed);
    }

    /** A video's owner. */
    @Override
    public void openOwnerProfile(UserSummary owner) {
        // The owner's image id is passed on, unlike openPersonProfile, which passes an empty
        // string.
        UserProfileLauncher.Companion.openProfile(requireContext(), owner.getUserId(), owner.getName(), owner.getImageId());
    }

    @Override
    public void openChallenge(Challenge challenge) {
        // The challenge id is sent under CHALLENGE_ID.
        Bundle bundle = new Bundle();
        bundle.putString("CHALLENGE_ID", challenge.getId());
        navigateReplacing(requireActivity(), ChallengeDetailsActivity.class, bundle);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The loading state is only logged here.
        AppLogger.Companion.log(String.valueOf(loading));
    }

    @Override
    public void onDataLoaded() {
        AppLogger.Companion.log("");
    }

    /** A video card: opens the video in this channel's list. */
    @Override
    public void openRecentVideo(String videoId) {
        // Recent and top rated cards take the same path. The sort sent comes from the selected
        // tab, not from which callback fired.
        openVideo(videoId);
    }

    @Override
    public void openTopRatedVideo(String videoId) {
        openVideo(videoId);
    }

    /** A followed location row: opens that location's channel. */
    @Override
    public void openLocationChannel(String locationId, String locationName, String flag) {
        // The location's id, name and flag open its own channel.
        ChannelDetailsLauncher.Companion.navigateToChannelWithCountry(requireActivity(), locationId, locationName, flag);
    }

    @Override
    public void openVideo(String videoId, String channelType, String channelId, String channelName, String sortingType) {
        // The row's channel type, id, name and sort are passed through unchanged.
        RatingCommentLauncher.Companion.openRatingCommentVideo(requireActivity(),
                new ShowChannelVideoModel(videoId, channelType, channelId, channelName, sortingType, 1, ""));
    }

    /** A followed person row: opens the profile. */
    @Override
    public void openPersonProfile(Person person) {
        UserProfileLauncher.Companion.openProfile(requireContext(), person.getId(), person.getName(), "");
    }

    @Override
    public void onChannelSelected(String channelId) {
        // Same path as openChannel, so the id is also used as the name.
        openChannel(channelId);
    }

    /** A followed tag row: opens that hashtag's channel. */
    @Override
    public void openHashtagChannel(String hashtagName, String hashtagId) {
        // Here the hashtag's own name is passed, unlike openChannel, which repeats the id.
        ChannelDetailsLauncher.Companion.navigateToChannelById(requireActivity(), hashtagId, hashtagName);
    }

    private void openVideo(String videoId) {
        // Any channel type other than hashtag, location or sport, including FOLLOWING, becomes
        // "following". Example: a LOCATION channel gives "location".
        String type = viewModel.getChannelType() == ChannelDetailsViewModel.HASHTAG ? "hashtag"
                : viewModel.getChannelType() == ChannelDetailsViewModel.LOCATION ? "location"
                : viewModel.getChannelType() == ChannelDetailsViewModel.SPORT ? "sport" : "following";
        // The Folder's name, or an empty string when it is null, comes before the view model's
        // channel name. The sort is "most-recent" while the first tab is selected, otherwise
        // "top-rated".
        RatingCommentLauncher.Companion.openRatingCommentVideo(requireActivity(),
                new ShowChannelVideoModel(videoId, type, channel.getName() == null ? "" : channel.getName(), viewModel.getChannelName(),
                        viewModel.isFirstTabSelected() ? "most-recent" : "top-rated", 1, ""));
    }

    // ToolbarEventListener

    @Override
    public void onToolbarBackClicked() {
        // Back and close both finish the host activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public void onNotificationsClicked() {
        // Notifications, search, help and text changes are only logged here.
        AppLogger.Companion.log("");
    }

    @Override
    public void onSearchClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onCloseClicked() {
        requireActivity().finish();
    }

    @Override
    public void onRefreshClicked() {
        viewModel.load();
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onToolbarTextChanged(Editable editable) {
        AppLogger.Companion.log("");
    }
}
