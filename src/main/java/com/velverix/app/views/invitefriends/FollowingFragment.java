/*
 * Shows a list driven by a FollowingViewModel and acts as that view model's FollowingListener.
 * onCreateView inflates the layout, builds the view model with the required context and this
 * fragment, and sets the view model as the binding's search item. onViewCreated then gives the
 * results list a vertical LinearLayoutManager and a FollowingScrollListener, which asks the view
 * model for more rows. Errors are shown as long toasts, and follow toggles are passed straight
 * back to the view model.
 */
package com.velverix.app.views.invitefriends;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.SearchBinding4;
import com.velverix.app.connections.FollowingViewModel;

import app.logging.AppLogger;
import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FollowingFragment extends VideoUploadFragment implements FollowingListener{
    private SearchBinding4 followingBinding;
    private FollowingViewModel followingViewModel;

    public FollowingFragment() {
        super();
        new LinearLayoutManager(this.getActivity());
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter((CharSequence)message, "message");
        ToastUtils.Companion.showLongToast(this.getActivity(), message);
    }

    /**
     * Progress is only logged, with an empty message. No indicator is shown here or in
     * showProgress.
     */
    @Override
    public void hideProgress() {
        AppLogger.log("");
    }

    @Override
    public void showProgress() {
        AppLogger.log("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_following, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layout.fragment_following, container, false)");
        // The binding is stored before onViewCreated runs, because that method reads resultsList
        // from it.
        this.followingBinding = (SearchBinding4) binding;
        this.getActivity();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The view model receives this fragment as its FollowingListener; getViewModel returns
        // null until this line has run.
        this.followingViewModel = new FollowingViewModel(context,this);
        this.followingBinding.setSearchItem(this.followingViewModel);
        this.followingBinding.executePendingBindings();
        View view = this.followingBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.followingBinding.resultsList.setLayoutManager(layoutManager);
        // The scroll listener holds this fragment and calls getViewModel on each scroll, so it
        // always sees the current view model.
        this.followingBinding.resultsList.addOnScrollListener(new FollowingScrollListener(layoutManager, this));
    }

    @Override
    public void toggleFollow(String userId, boolean isFollowing, int position) {
        Intrinsics.checkNotNullParameter((CharSequence)userId, "userId");
        FollowingViewModel viewModel = this.followingViewModel;
        // This throws if it is called before onCreateView has made the view model.
        Intrinsics.checkNotNull(viewModel);
        viewModel.toggleFollow(userId, isFollowing, position);
    }

    /**
     * Returns null before onCreateView; FollowingScrollListener checks for that.
     */
    public final FollowingViewModel getViewModel(){
       return followingViewModel;
    }

    public static final class Companion{
        private Companion(){

        }

        /**
         * InviteTabsPagerAdapter uses this for its fourth page; it takes no arguments.
         */
        public final FollowingFragment newInstance(){
            return new FollowingFragment();
        }

    }
    public static final Companion Companion = new Companion();

}
