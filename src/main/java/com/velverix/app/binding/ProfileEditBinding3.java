/*
 * Abstract data-binding base for an edit-profile form with a toolbar, seven text inputs, several
 * avatar and cover images, and submit and cancel buttons, driven by an EditProfileViewModel. The
 * constructor forwards the binding component, root and field count to ViewDataBinding, then stores
 * eighteen of the twenty-five views passed in as public fields. getViewModel returns the protected
 * model field, which stays null until a subclass's setViewModel or other subclass code assigns it.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.editprofile.EditProfileViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileEditBinding3 extends ViewDataBinding {

    public final AppCompatButton submitButton;

    public final AppCompatEditText nameInput;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText phoneInput;

    public final AppCompatEditText addressInput;

    public final AppCompatEditText cityInput;

    public final AppCompatEditText zipInput;

    /**
     * Holds the seventh AppCompatEditText argument, the one passed after zipInput.
     */
    public final AppCompatEditText firstNameInput;

    public final ToolbarView toolbar;

    public final CircleImageView avatarImage;

    /**
     * Holds the first AppCompatImageView argument, which comes right after avatarImage.
     */
    public final AppCompatImageView imgCustomThumbnail;

    public final CircleImageView bannerAvatar;

    public final CircleImageView badgeAvatar;

    /**
     * Holds the fourth ConstraintLayout argument, the one passed after publishImage, not the first
     * layout of the constructor.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Holds the first of the two LinearLayout arguments.
     */
    public final LinearLayout actionsLayout;

    public final TextView titleText;

    public final AppCompatButton cancelButton;

    public final AppCompatTextView headerText;

    protected EditProfileViewModel viewModel;

    /**
     * The arguments not stored are the first three ConstraintLayouts other than the one kept as
     * rootLayout, the last ConstraintLayout, the publish and verify image views and the second
     * LinearLayout. Because many arguments share a type, the position of each in the call decides
     * which field it fills.
     */
    protected ProfileEditBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout layoutConstraintLayout4, AppCompatButton submitButton, ConstraintLayout scrollView, AppCompatEditText nameInput, AppCompatEditText emailInput, AppCompatEditText phoneInput, AppCompatEditText addressInput, AppCompatEditText cityInput, AppCompatEditText zipInput, AppCompatEditText countryInput, ToolbarView toolbar, CircleImageView avatarImage, AppCompatImageView coverImage, CircleImageView bannerAvatar, CircleImageView badgeAvatar, AppCompatImageView publishImage, ConstraintLayout layoutConstraintLayout3, ConstraintLayout buttonsLayout, AppCompatImageView verifyImage, LinearLayout layoutLinearLayout2, LinearLayout buttonsContainer, TextView titleText, AppCompatButton cancelButton, AppCompatTextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.firstNameInput = countryInput;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.imgCustomThumbnail = coverImage;
        this.bannerAvatar = bannerAvatar;
        this.badgeAvatar = badgeAvatar;
        this.rootLayout = layoutConstraintLayout3;
        this.actionsLayout = layoutLinearLayout2;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.headerText = headerText;
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);

    /**
     * Returns null until a subclass assigns viewModel.
     */
    public EditProfileViewModel getViewModel() {
        return viewModel;
    }
}
