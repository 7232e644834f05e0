/*
 * onCreateView creates a SearchTabsViewModel with this fragment as its listener, then lets it
 * attach the tab layout and pager through the child fragment manager. From then on the tabs report
 * through the SearchViewModelListener callbacks: selections open challenge, profile, channel or
 * video screens through the launchers, and follow changes go back into the same view model. The
 * binding and the view model are set only in onCreateView, so onFollowChanged needs the view to
 * have been created. Progress is paired: showProgress when a search is sent, hideProgress when it
 * answers or fails.
 */
package com.velverix.app.views.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.BrandProfileLauncher;
import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.UserProfileLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.ViewPagerBinding;
import com.velverix.app.bindings.SearchTabsViewModel;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity;

import app.challenge.model.Challenge;
import app.logging.AppLogger;
import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;
import app.video.model3.ChannelMetadata;

/**
 * The search screen's host (SearchActivity): the query field and the five result tabs (videos,
 * tags, profiles, locations, challenges). Results open channels, videos, profiles and challenges;
 * follow buttons go through the search view model.
 */
public final class SearchArgs extends VideoUploadFragment implements SearchViewModelListener {
    private ViewPagerBinding binding;
    private SearchTabsViewModel viewModel;

    /**
     * Gives Java callers the same SearchArgs.companion.newInstance() form a Kotlin companion
     * would. The private constructor means this field holds the only instance.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final SearchArgs newInstance() {
            return new SearchArgs();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        viewModel = new SearchTabsViewModel(requireActivity(), this);
        binding.setViewModel(viewModel);
        // The child fragment manager is used because the tab pages live inside this fragment
        // rather than directly in the activity.
        viewModel.bindViews(binding.tabLayout, binding.viewPager, getChildFragmentManager());
        // Back finishes the whole host activity instead of popping this fragment.
        binding.backIcon.setOnClickListener(v -> requireActivity().finish());
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void openChallenge(Challenge challenge) {
        Bundle bundle = new Bundle();
        // Challenge details gets only the challenge's id, under CHALLENGE_ID.
        bundle.putString("CHALLENGE_ID", challenge.getId());
        navigateReplacing(requireActivity(), ChallengeDetailsActivity.class, bundle);
    }

    @Override
    public void openProfile(String userId, String name, String profileImageId, String accountType) {
        // The constant is on the left, so a null accountType opens the user profile instead of
        // throwing.
        if (Constants.typeB.equals(accountType)) {
            BrandProfileLauncher.Companion.navigateToBrandProfile(requireActivity(), userId, name, profileImageId);
        } else {
            UserProfileLauncher.Companion.openProfile(requireActivity(), userId, name, profileImageId);
        }
    }

    @Override
    public void onFollowChanged(String followId, String followType, boolean followAction) {
        // Sends the follow straight back to the view model that reported it; onCreateView must
        // already have set viewModel.
        viewModel.requestFollow(followId, followType, followAction);
    }

    @Override
    public void onSportSelected(ChannelMetadata selectedChannelData) {
        // A sport channel opens with only its id and name.
        ChannelDetailsLauncher.Companion.navigateToSportsChannel(requireActivity(), selectedChannelData.getChannelId(), selectedChannelData.getChannelName());
    }

    @Override
    public void onLocationSelected(String channelId, String channelName, String countryFlag) {
        ChannelDetailsLauncher.Companion.navigateToChannelWithCountry(requireActivity(), channelId, channelName, countryFlag);
    }

    @Override
    public void onHashtagSelected(String channelName, String channelId) {
        // The callback receives the name first and the id second, while the launcher takes the id
        // first; the swap is deliberate here.
        ChannelDetailsLauncher.Companion.navigateToChannelById(requireActivity(), channelId, channelName);
    }

    /** The view model reports request errors (their code) here. */
    @Override
    public void showError(String error) {
        ToastUtils.Companion.showShortToast(getActivity(), error);
    }

    /** A search answered (or failed): its progress goes. */
    @Override
    public void hideProgress() {
        // Uses the same BaseActivity cast as showProgress, so the hide reaches the dialog that
        // showProgress opened.
        ProgressDialogFragment.hide((BaseActivity) requireActivity());
    }

    @Override
    public void onVideoSelected(String videoId, String channelType, String channelId, String channelName, String sortingType) {
        // The five selection values pass through unchanged; the last two constructor arguments are
        // fixed here.
        RatingCommentLauncher.Companion.openRatingCommentVideo(requireActivity(),
                new ShowChannelVideoModel(videoId, channelType, channelId, channelName, sortingType, 1, ""));
    }

    @Override
    public void onVideoOwnerSelected(long userId, String name, String userType) {
        // Selecting a video owner only logs the name; no screen opens.
        AppLogger.Companion.log(name);
    }

    /** A search is sent: its progress shows until hideProgress. */
    @Override
    public void showProgress() {
        ProgressDialogFragment.show((BaseActivity) requireActivity());
    }
}
