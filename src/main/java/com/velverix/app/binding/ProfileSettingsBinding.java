/*
 * Exposes the layouts, image buttons and text labels of a tab-bar screen as public final fields,
 * and holds a nullable TabBarViewModel. The protected constructor takes all views by position,
 * passes binding setup to ViewDataBinding, and stores them into the fields. setViewModel is
 * abstract, while getViewModel reads the held model back.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodels.tabbar.TabBarViewModel;

public abstract class ProfileSettingsBinding extends ViewDataBinding {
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
    /**
     * Filled from the buttonOne argument; the constructor has no argument named watchButton.
     */
    @NonNull
    public final AppCompatImageButton watchButton;
    @NonNull
    public final AppCompatImageButton buttonTwo;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageButton buttonThree;
    @NonNull
    public final AppCompatImageButton buttonFour;
    @NonNull
    public final AppCompatImageButton buttonFive;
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

    /**
     * Arguments are positional: the guideline arguments and extraButton sit between the layouts
     * and the buttons, so dropping or reordering one shifts every later view of the same type into
     * the wrong field.
     */
    protected ProfileSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ConstraintLayout layoutOne,
          ConstraintLayout lineOneChildLayout,
          ConstraintLayout layoutTwo,
          ConstraintLayout layoutThree,
          ConstraintLayout layoutFour,
          ConstraintLayout layoutFive,
          ConstraintLayout layoutSix,
          ConstraintLayout layoutSeven,
          Guideline profileGuideLine,
          Guideline followerGuideline,
          Guideline challengesListGuideLine,
          Guideline swiperTabLayoutGuidelines,
          AppCompatImageButton buttonOne,
          AppCompatImageButton buttonTwo,
          AppCompatImageButton extraButton,
          AppCompatTextView titleText,
          AppCompatImageButton buttonThree,
          AppCompatImageButton buttonFour,
          AppCompatImageButton buttonFive,
          AppCompatTextView textOne,
          AppCompatTextView textTwo,
          AppCompatTextView textThree,
          AppCompatTextView textFour,
          AppCompatTextView textFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.watchButton = buttonOne;
        this.buttonTwo = buttonTwo;
        this.titleText = titleText;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and applied to the views.
     */
    public abstract void setViewModel(@Nullable TabBarViewModel viewModel);

    @Nullable
    public TabBarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Protected, so a concrete binding writes it directly, while getViewModel is the public way to
     * read it.
     */
    @Nullable
    protected TabBarViewModel mViewModel;
}
