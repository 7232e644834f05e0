/*
 * Exposes the views of a profile screen as public final fields: toolbar, tabs, challenge header,
 * avatar, images, lists and text labels. It also holds a nullable BrandProfileViewModel set
 * through the abstract setViewModel. The protected constructor receives every view in a fixed
 * positional order, hands binding setup to ViewDataBinding, and then stores views into the fields.
 * Several fields take arguments with different names, so the constructor's parameter list, not the
 * field names, decides which view lands where.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.brandprofile.BrandProfileViewModel;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderContainerView;
import com.velverix.app.views.customviews.myprofile.MyProfileTabsView;
import com.velverix.app.views.customviews.toolbar.ToolbarProfileView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * Filled from the videoProgress argument, not from the separate progress argument.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Filled from the messageList argument; the constructor parameter named recyclerView goes into
     * recyclerThree instead.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * layoutOne through layoutEleven each take the constructor argument of the same name.
     */
    @NonNull
    public final ConstraintLayout layoutOne;
    @NonNull
    public final ConstraintLayout layoutTwo;
    @NonNull
    public final ConstraintLayout layoutThree;
    @NonNull
    public final ConstraintLayout layoutFour;
    @NonNull
    public final ConstraintLayout layoutFive;
    @NonNull
    public final ConstraintLayout layoutSix;
    @NonNull
    public final ConstraintLayout layoutSeven;
    @NonNull
    public final ConstraintLayout layoutEight;
    @NonNull
    public final ConstraintLayout layoutNine;
    @NonNull
    public final ConstraintLayout layoutTen;
    @NonNull
    public final ConstraintLayout layoutEleven;
    @NonNull
    public final ChallengeHeaderContainerView challengeHeader;
    @NonNull
    public final MyProfileTabsView profileTabs;
    @NonNull
    public final ToolbarProfileView toolbar;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;
    /**
     * CircleImageView is the de.hdodenhof circleimageview widget, which draws its image cropped to
     * a circle.
     */
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final AppCompatImageView imageFour;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final RecyclerView recyclerOne;
    /**
     * Filled from the parentExpanded argument.
     */
    @NonNull
    public final ConstraintLayout layoutTwelve;
    /**
     * Filled from the recyclerviewBricks argument.
     */
    @NonNull
    public final RecyclerView recyclerTwo;
    /**
     * Filled from the constructor parameter named recyclerView, which is a different view from the
     * recyclerView field.
     */
    @NonNull
    public final RecyclerView recyclerThree;
    /**
     * Filled from the parentExpanedLayout argument.
     */
    @NonNull
    public final ConstraintLayout layoutThirteen;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;
    @NonNull
    public final AppCompatTextView textThree;
    @NonNull
    public final AppCompatTextView textFour;
    @NonNull
    public final AppCompatTextView textFive;
    @NonNull
    public final AppCompatTextView textSix;
    @NonNull
    public final AppCompatTextView textSeven;
    @NonNull
    public final AppCompatTextView textEight;
    @NonNull
    public final AppCompatTextView textNine;
    @NonNull
    public final AppCompatTextView textTen;
    @NonNull
    public final AppCompatTextView textEleven;

    /**
     * Callers pass views by position, so inserting or reordering a parameter of the same type
     * shifts later views into the wrong fields without any compile error; _localFieldCount is the
     * number of observed objects handed on to ViewDataBinding.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ConstraintLayout profilePageLayout,
          ProgressBar videoProgress,
          RecyclerView messageList,
          AppCompatButton actionButton,
          ConstraintLayout layoutOne,
          ConstraintLayout layoutTwo,
          ConstraintLayout layoutThree,
          ConstraintLayout layoutFour,
          ConstraintLayout layoutFive,
          ConstraintLayout layoutSix,
          ConstraintLayout layoutSeven,
          ConstraintLayout lineFiveChildLayout,
          ConstraintLayout layoutEight,
          ConstraintLayout itemLayoutFiveChildSecondLayout,
          ConstraintLayout layoutNine,
          ConstraintLayout layoutFiveChildLayout,
          ConstraintLayout layoutTen,
          ConstraintLayout layoutEleven,
          ConstraintLayout lineSixFiveChildLayout,
          ConstraintLayout itemLayouSixChildSecondLayout,
          ChallengeHeaderContainerView challengeHeader,
          MyProfileTabsView profileTabs,
          View topDivider,
          ToolbarProfileView toolbar,
          AppCompatImageView imageOne,
          AppCompatImageView imageTwo,
          CircleImageView avatarImage,
          AppCompatImageView imageThree,
          AppCompatImageView imageFour,
          AppCompatImageView imageFive,
          AppCompatButton secondButton,
          NestedScrollView nestedScroll,
          RecyclerView recyclerOne,
          ProgressBar progress,
          ConstraintLayout parentExpanded,
          RecyclerView recyclerviewBricks,
          RecyclerView recyclerView,
          View contestLoser,
          ConstraintLayout parentExpanedLayout,
          AppCompatTextView textOne,
          AppCompatTextView textTwo,
          AppCompatTextView textThree,
          AppCompatTextView winnerIndicationOneText,
          AppCompatTextView textFour,
          AppCompatTextView textFive,
          AppCompatTextView textSix,
          AppCompatTextView textSeven,
          AppCompatTextView textEight,
          AppCompatTextView textNine,
          AppCompatTextView textTen,
          AppCompatTextView textTwelve,
          AppCompatTextView textThirteen,
          AppCompatTextView textEleven,
          AppCompatTextView closeText,
          AppCompatTextView textFourteen,
          AppCompatTextView textFifteen) {
        // The binding component, root view and local field count go to ViewDataBinding before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = videoProgress;
        this.recyclerView = messageList;
        this.actionButton = actionButton;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.layoutTen = layoutTen;
        this.layoutEleven = layoutEleven;
        this.challengeHeader = challengeHeader;
        this.profileTabs = profileTabs;
        this.toolbar = toolbar;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.avatarImage = avatarImage;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.secondButton = secondButton;
        this.recyclerOne = recyclerOne;
        this.layoutTwelve = parentExpanded;
        this.recyclerTwo = recyclerviewBricks;
        this.recyclerThree = recyclerView;
        this.layoutThirteen = parentExpanedLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable BrandProfileViewModel viewModel);

    /**
     * Null until a model is stored. It is protected, so subclasses and code in this package read
     * it directly, and no getter is declared here.
     */
    @Nullable
    protected BrandProfileViewModel mViewModel;
}
