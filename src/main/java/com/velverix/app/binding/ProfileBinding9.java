/*
 * Gives typed access to a leaderboard profile row: follow button, circular avatar, name, bio,
 * status and count texts, a progress bar, a post list and two layouts. It links them to a
 * LeaderBoardItemViewModel. The constructor forwards the standard arguments to ViewDataBinding and
 * copies ten of the passed views, and the view model is supplied afterwards through the abstract
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.leaderboard.LeaderBoardItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding9 extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView countText;

    public final androidx.appcompat.widget.AppCompatButton followButton;

    public final de.hdodenhof.circleimageview.CircleImageView avatar;

    public final androidx.appcompat.widget.AppCompatTextView nameText;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.appcompat.widget.AppCompatTextView bioText;

    public final android.widget.ProgressBar loadingBar;

    /**
     * Holds the view passed as postList. No adapter is set here, so outside code must attach one.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.appcompat.widget.AppCompatTextView statusText;

    /**
     * Declared through the imported short ConstraintLayout name and filled from the footer
     * argument.
     */
    public final ConstraintLayout rankLayout;

    protected LeaderBoardItemViewModel viewModelHolder;

    protected ProfileBinding9(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatButton followButton, ConstraintLayout container, ConstraintLayout header,
                              ProgressBar loadingBar, CircleImageView avatar, RecyclerView postList, AppCompatTextView nameText,
                              AppCompatTextView bioText, AppCompatTextView statusText, ConstraintLayout footer,
                              AppCompatTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        // rankLayout is set first. Every assignment is independent, so reordering them changes
        // nothing.
        this.rankLayout = footer;
        this.countText = countText;
        this.followButton = followButton;
        this.container = container;
        this.loadingBar = loadingBar;
        this.avatar = avatar;
        this.recyclerView = postList;
        this.nameText = nameText;
        this.bioText = bioText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(LeaderBoardItemViewModel viewModelHolder);
}
