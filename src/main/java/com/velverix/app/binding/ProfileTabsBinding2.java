package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.channeldetails.ui.CountryItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of a profile layout with tabs. Subclasses supply the CountryItemViewModel
 * through setViewModel.
 */
public abstract class ProfileTabsBinding2 extends ViewDataBinding {

    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final AppCompatButton fourthButton;
    public final AppCompatImageView imageView;
    public final CircleImageView avatarImage;
    public final View dividerView;
    public final AppCompatImageView iconImage;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View bottomView;
    public final View footerView;
    protected CountryItemViewModel viewModel;

    protected ProfileTabsBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton gmailBtn,
            AppCompatButton fbBtn,
            AppCompatButton twitterBtn,
            AppCompatButton instagramBtn,
            ConstraintLayout background2,
            AppCompatImageView ivClose,
            CircleImageView imgProfile,
            View lineTop,
            AppCompatImageView imgEdit,
            TabLayout tabLayout,
            AppCompatTextView text,
            AppCompatTextView information,
            View u,
            View d,
            View v
    ) {
        super(bindingComponent, root, localFieldCount);
        // Fields take parameters by name, not by order: firstButton to fourthButton are gmailBtn,
        // fbBtn, twitterBtn and instagramBtn, imageView is ivClose, and iconImage is imgEdit.
        // Swapping two arguments of the same type compiles without notice.
        this.firstButton = gmailBtn;
        this.secondButton = fbBtn;
        this.thirdButton = twitterBtn;
        this.fourthButton = instagramBtn;
        this.imageView = ivClose;
        this.avatarImage = imgProfile;
        this.dividerView = lineTop;
        this.iconImage = imgEdit;
        this.tabLayout = tabLayout;
        this.titleText = text;
        this.subtitleText = information;
        this.bottomView = d;
        this.footerView = v;
    }

    public abstract void setViewModel(CountryItemViewModel viewModel);

    /**
     * Returns null until a subclass stores a model.
     */
    public CountryItemViewModel getViewModel() {
        return viewModel;
    }
}
