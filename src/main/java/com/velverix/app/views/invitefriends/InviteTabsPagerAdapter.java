/*
 * Supplies the four pages of a pager: invite at position 0, who to follow at 1, followers at 2 and
 * following at 3, with titles and fragments matched by the same position. Each page's fragment is
 * created on first request and kept in a field, so later calls for that position return the same
 * instance. The who-to-follow instance is also exposed to callers and stays null until its page
 * has been requested.
 */
package com.velverix.app.views.invitefriends;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.follow.suggestions.WhoToFollowFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InviteTabsPagerAdapter extends FragmentPagerAdapter {
    private InviteFriendsFragment inviteFragment;
    private FollowersFragment followersFragment;
    private FollowingFragment followingFragment;
    private WhoToFollowFragment whoToFollowFragment;
    /**
     * The context is used only to read the tab titles.
     */
    private Context context;

    public InviteTabsPagerAdapter(Context context, FragmentManager fm){
        super(fm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;
    }

    @Override
    public int getCount() {
        // This count must match the four cases in getPageTitle and getItem, so positions 0 to 3
        // are the only ones requested.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0:
                String inviteTitle = this.context.getString(R.string.invite_label);
                Intrinsics.checkNotNullExpressionValue(inviteTitle, "context.getString(R.string.invite_label)");
                return inviteTitle;
            case 1:
                String whoToFollowTitle = this.context.getString(R.string.who_to_follow_label);
                Intrinsics.checkNotNullExpressionValue(whoToFollowTitle, "context.getString(R.string.who_to_follow_label)");
                return whoToFollowTitle;
            case 2:
                String followersTitle = this.context.getString(R.string.followers_invite_label);
                Intrinsics.checkNotNullExpressionValue(followersTitle, "context.getString(R.string.followers_invite_label)");
                return followersTitle;
            case 3:
                String followingTitle = this.context.getString(R.string.i_am_following_label);
                Intrinsics.checkNotNullExpressionValue(followingTitle, "context.getString(R.string.i_am_following_label)");
                return followingTitle;
            default:
                // Any other position falls back to the invite title.
                String msg = this.context.getString(R.string.invite_label);
                Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.invite_label)");
                return msg;
        }
    }

    @Override
    public Fragment getItem(int position) {
        VideoUploadFragment fragment = null;
        switch(position) {
            case 0:
                if (this.inviteFragment == null) {
                    // The fragment is created once and kept, so repeated calls for position 0
                    // return the same fragment.
                    this.inviteFragment = InviteFriendsFragment.Companion.newInstance();
                }
                fragment = this.inviteFragment;
                break;
            case 1:
                if (this.whoToFollowFragment == null) {
                    this.whoToFollowFragment = WhoToFollowFragment.Companion.newInstance();
                }

                fragment = this.whoToFollowFragment;
                break;
            case 2:
                if (this.followersFragment == null) {
                    this.followersFragment = FollowersFragment.Companion.newInstance();
                }

                fragment = this.followersFragment;
                break;
            case 3:
                if (this.followingFragment == null) {
                    this.followingFragment = FollowingFragment.Companion.newInstance();
                }

                fragment = this.followingFragment;
                break;
            default:
                // Any other position reuses the invite fragment; if position 0 was never
                // requested, that field is null and the checkNotNull below throws.
                fragment = this.inviteFragment;
        }

        Intrinsics.checkNotNull(fragment);
        return fragment;
    }

    public final WhoToFollowFragment getWhoToFollowFragment() {
        // Returns null until getItem has been called for position 1, and the same instance after
        // that.
        return this.whoToFollowFragment;
    }
}
