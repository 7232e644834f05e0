/*
 * Abstract binding base that holds typed references to the views of a profile-editing layout and
 * declares setViewModel for a ProfileSettingsViewModel. The constructor receives every view in a
 * fixed order and keeps a subset in public final fields. The model sits in mViewModel, marked
 * @Bindable so data binding gives it a property id. Concrete subclasses supply setViewModel and
 * decide how the model drives the views.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.model.confirm.ProfileSettingsViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class EditProfileBinding extends ViewDataBinding {

    /**
     * All view fields are final and assigned once in the constructor, so they cannot be replaced
     * after binding.
     */
    @NonNull
    public final AppCompatButton option1Button;

    @NonNull
    public final AppCompatButton option2Button;

    @NonNull
    public final AppCompatButton option3Button;

    @NonNull
    public final AppCompatButton option4Button;

    @NonNull
    public final AppCompatButton option5Button;

    @NonNull
    public final AppCompatButton option6Button;

    @NonNull
    public final AppCompatCheckBox checkBox1;

    @NonNull
    public final AppCompatCheckBox checkBox2;

    @NonNull
    public final AppCompatCheckBox checkBox3;

    /**
     * Five of the nine ConstraintLayout arguments are kept; containerLayout, headerLayout,
     * contentLayout and sectionLayout are accepted but not stored.
     */
    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ConstraintLayout addressLayout;

    @NonNull
    public final ConstraintLayout paymentLayout;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final AppCompatImageView avatarImage;

    /**
     * These three are the bindings of included layouts, so the views inside them are reached
     * through these objects rather than through fields here.
     */
    @NonNull
    public final RecyclerLayoutBinding headerInclude;

    @NonNull
    public final ButtonBarBinding footerInclude;

    @NonNull
    public final NotificationSettingsBinding contentInclude;

    /**
     * The two radio buttons are kept but the RadioGroup parameter is not, so the checked choice
     * has to be read from radioMale and radioFemale.
     */
    @NonNull
    public final RadioButton radioMale;

    @NonNull
    public final RadioButton radioFemale;

    @NonNull
    public final CircleImageView profileImage;

    /**
     * Thirteen of the twenty-five AppCompatTextView arguments become fields; texts such as
     * nameText, dateText, quantityText and footerText are accepted but not kept.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView labelName;

    @NonNull
    public final AppCompatTextView labelEmail;

    @NonNull
    public final AppCompatTextView labelPhone;

    @NonNull
    public final AppCompatTextView labelAddress;

    @NonNull
    public final AppCompatTextView labelPayment;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final AppCompatTextView taxText;

    @NonNull
    public final AppCompatTextView shippingText;

    @NonNull
    public final AppCompatTextView grandTotalText;

    /**
     * Four divider views are kept; the five star views passed among them are not.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    @Bindable
    protected ProfileSettingsViewModel mViewModel;

    /**
     * p0, p1 and p2 go to ViewDataBinding as binding component, root view and number of observed
     * local fields. Many parameters share a type (nine ConstraintLayouts, twenty-five text views,
     * nine plain Views), so swapping two of them still compiles and silently stores the wrong
     * view; callers must keep this exact order.
     */
    protected EditProfileBinding(Object p0, View p1, int p2, RadioGroup radioGroup, AppCompatButton option1Button,
                                 AppCompatButton option2Button, AppCompatButton option3Button, AppCompatButton option4Button,
                                 AppCompatButton option5Button, AppCompatButton option6Button, AppCompatCheckBox checkBox1,
                                 AppCompatCheckBox checkBox2, AppCompatCheckBox checkBox3, ConstraintLayout containerLayout,
                                 ConstraintLayout detailsLayout, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
                                 ConstraintLayout sectionLayout, ConstraintLayout addressLayout, ConstraintLayout paymentLayout,
                                 ConstraintLayout summaryLayout, ConstraintLayout footerLayout, CardView cardView,
                                 AppCompatEditText nameInput, AppCompatEditText emailInput, AppCompatEditText phoneInput,
                                 ToolbarView toolbar, AppCompatImageView avatarImage, NestedScrollView scrollView,
                                 RecyclerLayoutBinding headerInclude, ButtonBarBinding footerInclude,
                                 NotificationSettingsBinding contentInclude, RadioButton radioMale, RadioButton radioFemale,
                                 CircleImageView profileImage, AppCompatTextView nameText,
                                 AppCompatTextView purchaseText, AppCompatTextView titleText, AppCompatTextView subtitleText,
                                 AppCompatTextView addSubText, AppCompatTextView labelName, AppCompatTextView labelEmail,
                                 AppCompatTextView labelPhone, AppCompatTextView labelAddress, AppCompatTextView labelPayment,
                                 AppCompatTextView dateText, AppCompatTextView priceText, AppCompatTextView typeText,
                                 AppCompatTextView typeValueText, AppCompatTextView totalText, AppCompatTextView quantityText,
                                 AppCompatTextView discountText, AppCompatTextView taxText, AppCompatTextView discountInfoText,
                                 AppCompatTextView billInfoText, AppCompatTextView taxInfoText, AppCompatTextView shippingText,
                                 AppCompatTextView shippingInfoText, AppCompatTextView grandTotalText, AppCompatTextView footerText,
                                 View starTwo, View starOne, View dividerOne, View starFour, View dividerTwo, View dividerThree,
                                 View starThree, View starFive, View dividerFour) {
        super(p0, p1, p2);
        this.option1Button = option1Button;
        this.option2Button = option2Button;
        this.option3Button = option3Button;
        this.option4Button = option4Button;
        this.option5Button = option5Button;
        this.option6Button = option6Button;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.detailsLayout = detailsLayout;
        this.addressLayout = addressLayout;
        this.paymentLayout = paymentLayout;
        this.summaryLayout = summaryLayout;
        this.footerLayout = footerLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.contentInclude = contentInclude;
        this.radioMale = radioMale;
        this.radioFemale = radioFemale;
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelName = labelName;
        this.labelEmail = labelEmail;
        this.labelPhone = labelPhone;
        this.labelAddress = labelAddress;
        this.labelPayment = labelPayment;
        this.priceText = priceText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.shippingText = shippingText;
        this.grandTotalText = grandTotalText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    /**
     * Abstract, so each concrete subclass decides how a new model is stored, observed and pushed
     * into the views.
     */
    public abstract void setViewModel(@Nullable ProfileSettingsViewModel mViewModel);

}
