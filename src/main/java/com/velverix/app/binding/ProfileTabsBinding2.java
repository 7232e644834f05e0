/*
 * Abstract binding base for a profile header with tabs: it stores fifteen view references passed
 * in by a subclass and exposes a CountryItemViewModel slot. setViewModel is left to subclasses.
 * This class never assigns viewModel, so getViewModel returns null until a subclass stores a
 * model.
 */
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

public abstract class ProfileTabsBinding2 extends ViewDataBinding {

    public final AppCompatButton extremeButton;
    public final AppCompatButton followButton;
    public final AppCompatButton skateButton;
    public final AppCompatButton flagButton;
    public final ConstraintLayout headerContainer;
    public final CircleImageView flagIcon;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView backgroundView;
    public final View iconView;
    public final TabLayout tabLayout;
    public final AppCompatTextView detailsText;
    public final AppCompatTextView skateText;
    public final View viewDivider;
    public final View bottomView;
    public final View footerView;
    /**
     * Protected so that subclass setters can assign it; it is read back through getViewModel.
     */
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
        // Fields take parameters by name, not by order: extremeButton to flagButton are gmailBtn,
        // fbBtn, twitterBtn and instagramBtn, flagIcon is imgProfile, and backgroundView is imgEdit.
        // Swapping two arguments of the same type compiles without notice.
        this.extremeButton = gmailBtn;
        this.followButton = fbBtn;
        this.skateButton = twitterBtn;
        this.flagButton = instagramBtn;
        this.headerContainer = background2;
        this.flagIcon = imgProfile;
        // avatarImage comes from ivClose and iconView from lineTop, and the parameter order
        // differs from the field order, so adding a view means editing both lists together.
        this.avatarImage = ivClose;
        this.backgroundView = imgEdit;
        this.iconView = lineTop;
        this.tabLayout = tabLayout;
        // detailsText and skateText take text and information, and viewDivider, bottomView and
        // footerView take u, d and v in that order.
        this.detailsText = text;
        this.skateText = information;
        this.viewDivider = u;
        this.bottomView = d;
        this.footerView = v;
    }

    public abstract void setViewModel(CountryItemViewModel viewModel);

    public CountryItemViewModel getViewModel() {
        return viewModel;
    }
}
