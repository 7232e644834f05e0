package com.velverix.app.views.channeldetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.progressdialog.ProgressDialogFragment;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.UserProfileLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.TabbedListBinding;
import com.velverix.app.channeldetails.ui.FavoriteVideosViewModel;

import app.api.model.UserSummary;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

/**
 * The signed-in user's favourite videos, two to a row. A video plays in the favourites list; its
 * owner's name opens the owner's profile; "play all" starts with the first favourite.
 */
public final class FavoriteVideosFragment extends VideoUploadFragment implements FavoriteVideosListener {
    private TabbedListBinding binding;
    private FavoriteVideosViewModel viewModel;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final FavoriteVideosFragment newInstance() {
            return new FavoriteVideosFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_videos, container, false);
        viewModel = new FavoriteVideosViewModel(requireActivity(), this, getResources().getDisplayMetrics().widthPixels);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.listView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        viewModel.refresh();
    }

    @Override
    public void onRetry() {
        viewModel.refresh();
    }

    @Override
    public void onRefresh() {
        viewModel.refresh();
    }

    @Override
    public void openChannel(String videoId) {
        AppLogger.Companion.log(videoId);
    }

    @Override
    public void onFavoriteVideoPlayed(String videoId, String channelType, String channelId, String channelName, String sortingType) {
        RatingCommentLauncher.Companion.openRatingCommentVideo(requireActivity(),
                new ShowChannelVideoModel(videoId, channelType, channelId, channelName, sortingType, 1, ""));
    }

    @Override
    public void openOwnerProfile(UserSummary owner) {
        UserProfileLauncher.Companion.openProfile(requireContext(), owner.getUserId(), owner.getName(), owner.getImageId());
    }

    @Override
    public void showLoading() {
        ProgressDialogFragment.show((BaseActivity) requireActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialogFragment.hide((BaseActivity) requireActivity());
    }

    @Override
    public void showError(String message) {
        ToastUtils.Companion.showShortToast(getActivity(), message);
    }
}
