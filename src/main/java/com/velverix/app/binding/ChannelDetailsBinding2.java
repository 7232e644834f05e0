/*
 * Collects typed references to the many views of a channel details screen, including the toolbar,
 * tab bar, scroll container, header container, following tabs, seven lists, and the empty and
 * loading layouts, and links them to a ChannelDetailsViewModel. The constructor forwards the
 * binding component, root view and local field count to ViewDataBinding, then assigns each kept
 * view to a public final field in one pass. Any work on the view model goes through the abstract
 * setViewModel, which a concrete subclass implements; this class only holds the reference.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.channeldetails.ui.ChannelDetailsViewModel;
import com.velverix.app.views.customviews.channeldetails.ChannelDetailsHeaderContainerView;
import com.velverix.app.views.customviews.channeldetails.FollowingChannelDetailsTabsView;
import com.velverix.app.views.customviews.tabbar.TabBarView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ChannelDetailsBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the view passed as bottomLayout, so the field name and the argument name differ.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;

    public final com.velverix.app.views.customviews.channeldetails.ChannelDetailsHeaderContainerView headerContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    /**
     * One of seven RecyclerView fields. No adapter or layout manager is attached in this class, so
     * each list shows nothing until outside code supplies both.
     */
    public final androidx.recyclerview.widget.RecyclerView clipsList;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final androidx.appcompat.widget.AppCompatTextView countLabel;

    /**
     * The four dividers are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final android.view.View divider1;

    public final android.view.View divider2;

    public final android.view.View divider3;

    public final android.view.View divider4;

    /**
     * Kept alongside contentLayout and loadingLayout. This class sets no visibility on any of
     * them, so callers or the subclass must do any switching between these states.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;

    public final androidx.appcompat.widget.AppCompatTextView followersLabel;

    public final androidx.appcompat.widget.AppCompatTextView nameLabel;

    public final androidx.constraintlayout.widget.ConstraintLayout loadingLayout;

    public final androidx.recyclerview.widget.RecyclerView playlistsList;

    /**
     * Typed as NestedScrollView, so callers can use its scrolling methods directly.
     */
    public final androidx.core.widget.NestedScrollView scrollView;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public final com.velverix.app.views.customviews.toolbar.ToolbarView toolbar;

    public final androidx.appcompat.widget.AppCompatTextView viewsLabel;

    public final androidx.appcompat.widget.AppCompatButton followButton;

    public final androidx.recyclerview.widget.RecyclerView feedList;

    public final androidx.recyclerview.widget.RecyclerView gamesList;

    public final androidx.recyclerview.widget.RecyclerView chatList;

    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public final com.velverix.app.views.customviews.channeldetails.FollowingChannelDetailsTabsView followingTabs;

    public final androidx.appcompat.widget.AppCompatButton shareButton;

    public final androidx.recyclerview.widget.RecyclerView videosList;

    public final androidx.recyclerview.widget.RecyclerView aboutList;

    public final com.velverix.app.views.customviews.tabbar.TabBarView tabBar;

    public final androidx.appcompat.widget.AppCompatTextView ageLabel;

    public final androidx.appcompat.widget.AppCompatTextView statusLabel;

    /**
     * Only subclasses and classes in this package can read this field, since no getter is
     * declared.
     */
    protected ChannelDetailsViewModel mViewModel;

    /**
     * Many arguments share a type: seven ConstraintLayout, seven RecyclerView, nine
     * AppCompatTextView and five View. Passing two of the same type in the wrong order would still
     * compile but bind the wrong views, so any caller must follow the declared order exactly.
     */
    protected ChannelDetailsBinding2(Object _bindingComponent, View _root,
                                     int _localFieldCount, TabBarView tabBar, AppCompatTextView titleText,
                                     AppCompatTextView subtitleText, AppCompatButton followButton, AppCompatButton shareButton,
                                     ConstraintLayout mainLayout, ConstraintLayout headerLayout,
                                     ConstraintLayout contentLayout, ConstraintLayout emptyLayout, ConstraintLayout loadingLayout,
                                     ConstraintLayout bottomLayout,
                                     ChannelDetailsHeaderContainerView headerContainer,
                                     FollowingChannelDetailsTabsView followingTabs, RecyclerView videosList,
                                     RecyclerView playlistsList, RecyclerView clipsList, RecyclerView aboutList,
                                     ConstraintLayout innerLayout, ToolbarView toolbar,
                                     NestedScrollView scrollView, RecyclerView feedList, RecyclerView gamesList,
                                     RecyclerView chatList, AppCompatTextView nameLabel, AppCompatTextView followersLabel,
                                     AppCompatTextView viewsLabel, AppCompatTextView extraLabel, AppCompatTextView statusLabel,
                                     AppCompatTextView ageLabel, AppCompatTextView countLabel, View topDivider, View divider1,
                                     View divider2, View divider3, View divider4) {
        // Must come first. It gives ViewDataBinding the root and the count of observed local
        // fields before the fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        // secondaryLayout is filled from bottomLayout. The assignments are independent, so their
        // order here does not matter.
        this.secondaryLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.followButton = followButton;
        this.shareButton = shareButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.headerContainer = headerContainer;
        this.followingTabs = followingTabs;
        this.videosList = videosList;
        this.playlistsList = playlistsList;
        this.clipsList = clipsList;
        this.aboutList = aboutList;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.feedList = feedList;
        this.gamesList = gamesList;
        this.chatList = chatList;
        this.nameLabel = nameLabel;
        this.followersLabel = followersLabel;
        this.viewsLabel = viewsLabel;
        this.statusLabel = statusLabel;
        this.ageLabel = ageLabel;
        this.countLabel = countLabel;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.tabBar = tabBar;
    }

    /**
     * Abstract. The subclass decides how the view model is kept and how changes reach the views.
     */
    public abstract void setViewModel(ChannelDetailsViewModel mViewModel);
}
