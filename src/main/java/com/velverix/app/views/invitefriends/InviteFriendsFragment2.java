/*
 * Hosts the tabbed invite screen. onCreateView inflates the layout, builds an InviteFriendsTabs
 * view model from the activity with this fragment as its InviteFriendsListener, and has the view
 * model bind the tab layout to the pager. The fragment remembers the InviteFriendsFragment child
 * as it attaches, forwards activity results to that child and to the view model, and forwards
 * permission results to the child alone. Closing navigates back and then finishes the activity;
 * progress and contact callbacks only write empty log entries.
 */
package com.velverix.app.views.invitefriends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.TabbedPagerBinding;
import com.velverix.app.connections.InviteFriendsTabs;
import com.velverix.app.model.contact.UserContactModel;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;

import app.logging.AppLogger;
import app.core.utils.navigation.NavigationHelper;
import kotlin.jvm.internal.Intrinsics;

public final class InviteFriendsFragment2 extends VideoUploadFragment implements InviteFriendsListener {
    private InviteFriendsTabs viewModel;
    private TabbedPagerBinding binding;
    /**
     * This is null until an InviteFriendsFragment child attaches, and each later one replaces it.
     */
    private InviteFriendsFragment contactsFragment;

    @Override
    public void onClose() {
        this.closeScreen();
    }

    private void closeScreen() {
        // The activity is finished right after navigateBack, so the screen closes even if that
        // call does not end it.
        NavigationHelper.navigateBack(this.requireActivity());
        this.requireActivity().finish();
    }

    @Override
    public void onContactNumbersReceived(UserContactModel contact) {
        Intrinsics.checkNotNullParameter(contact, "contactNumbers");
        // The contact data is checked for null and then dropped; only an empty log entry is
        // written.
        AppLogger.log("");
    }

    @Override
    public void showProgress() {
        AppLogger.log("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both targets are null-checked because the child is set only once the invite tab
        // attaches, and the view model only after onCreateView.
        Fragment fragment = this.contactsFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        InviteFriendsTabs tabs = this.viewModel;
        if (tabs != null) {
            // The view model gets the same result after the child, so both see every result
            // delivered here.
            tabs.forwardActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_invite_friends, container, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(\n                inflater,\n                R.layout.fragment_find_invite_friends,\n                container,\n                false\n            )");
        this.binding = (TabbedPagerBinding)dataBinding;
        this.getActivity();

        InviteFriendsListener listener = this;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // requireActivity throws if the fragment is not attached.
        this.viewModel = new InviteFriendsTabs(activity, listener);
        this.binding.setViewModel(this.viewModel);
        InviteFriendsTabs tabs = this.viewModel;
        Intrinsics.checkNotNull(tabs);
        TabLayout tabLayout = this.binding.tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "findInviteFriendsBinding.tabLayout");
        CustomViewPager viewPager = this.binding.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "findInviteFriendsBinding.viewpagerInviteFriends");
        // The tabs use this fragment's child fragment manager.
        tabs.bindTabs(tabLayout, viewPager, this.getChildFragmentManager());
        // This applies the view model to the layout at once rather than on the next frame.
        this.binding.executePendingBindings();
        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "findInviteFriendsBinding.root");
        return root;
    }

    /**
     * The pager's invite tab attaches here, also when restored, so results and permission replies
     * are forwarded to the instance the pager shows.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof InviteFriendsFragment) {
            this.contactsFragment = (InviteFriendsFragment) childFragment;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the invite tab gets permission replies; nothing reaches the view model here.
        if (this.contactsFragment != null) {
            this.contactsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void hideProgress() {
        AppLogger.log("");
    }

    public static final class Companion{
        private Companion(){

        }

        /**
         * It takes no arguments; all setup happens in onCreateView.
         */
        public final InviteFriendsFragment2 newInstance(){
            return new InviteFriendsFragment2();
        }
    }
    public static final Companion Companion = new Companion();

}
