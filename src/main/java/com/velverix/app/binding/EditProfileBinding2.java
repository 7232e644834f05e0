/*
 * Holds typed references to a profile form's views, which include name and email inputs, an avatar
 * image, a toolbar, a save button and several labels. The model it binds to is typed as
 * SocialLoginPresenter. A subclass implements setViewModel, and callers reach the views through
 * the public final fields.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velverix.app.login.social.SocialLoginPresenter;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class EditProfileBinding2 extends ViewDataBinding {
    /**
     * Typed as SocialLoginPresenter even though the field is called mViewModel. Subclasses read
     * and write it.
     */
    protected SocialLoginPresenter mViewModel;
    public final AppCompatButton saveButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout formLayout;
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;
    public final ToolbarView toolbar;
    public final AppCompatImageView avatarView;
    public final AppCompatTextView facebookButton;
    public final AppCompatTextView emailLabel;
    public final AppCompatTextView titleText;

    /**
     * The constructor takes more views than it keeps, and fields are filled by argument position,
     * so reordering the parameters changes which view each field refers to.
     */
    protected EditProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatButton saveButton
        , ConstraintLayout headerLayout
        , ConstraintLayout formLayout
        , TextInputEditText emailInput
        , TextInputEditText nameInput
        , ToolbarView toolbar
        , AppCompatImageView avatarView
        , AppCompatImageView avatarFrame
        , AppCompatImageView cameraButton
        , AppCompatTextView nameLabel
        , AppCompatTextView addressLabel
        , AppCompatTextView phoneLabel
        , AppCompatTextView bioLabel
        , AppCompatTextView birthdayLabel
        , AppCompatTextView genderLabel
        , AppCompatTextView hintText
        , AppCompatTextView titleText
        , AppCompatTextView emailLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.headerLayout = headerLayout;
        this.formLayout = formLayout;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.toolbar = toolbar;
        this.avatarView = avatarView;
        // facebookButton, emailLabel and titleText receive the views passed as addressLabel,
        // bioLabel and birthdayLabel. The emailLabel and titleText parameters do not feed the
        // fields of the same name.
        this.facebookButton = addressLabel;
        this.emailLabel = bioLabel;
        this.titleText = birthdayLabel;
    }
    public abstract void setViewModel(SocialLoginPresenter ViewModel);
}
