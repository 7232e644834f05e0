/*
 * Binds a ProfileSettingsViewModel to a profile settings layout: it pulls the layout's views out
 * of one mapped array, routes their clicks and checked changes back to the view model, and pushes
 * view model values into texts, checked states, visibilities and one top padding. Property changes
 * do not touch views directly; onFieldChange only sets bits in mDirtyFlags. executeBindings later
 * reads and clears those bits under the same lock, computes only the values whose bits are set,
 * and applies each one under the same mask. The constructor must run invalidateAll after creating
 * the listeners, because only the full-invalidation bit attaches them. The three included bindings
 * get the view model and are executed at the end of each pass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionCheckedListener;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.confirm.ProfileSettingsViewModel;

/**
 * Implements both listener callbacks itself, so every click and checked change from the bound
 * views comes back here with a numeric source id and is forwarded to whatever view model is
 * current at that moment.
 */
public class ProfileSettingsBinding2 extends EditProfileBinding implements PositionClickListener.ClickCallback, PositionCheckedListener.CheckedCallback {

    /**
     * Describes the three layouts included inside the view at slot 1, and the binding slots their
     * bindings fill in the mapped array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 45 to 69, so mapBindings can find views that carry no binding
     * expression but still need a field in the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * One bit per thing to rebind, guarded by synchronized(this). Bit 0x1 is the view model
     * itself, 0x2 to 0x8 are the three included bindings, 0x10 to 0x200000 are single view model
     * properties, and 0x400000 stands for a full rebind. It starts with every bit set, but the
     * constructor's invalidateAll call overwrites it with 0x400000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views kept only by this class, read from slots 0, 1, 20 and 27 in the constructor;
     * mPaypalLayout later gets a click listener, and mPaypalLayout and mDisconnectLayout have
     * their visibility bound.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mEarningsLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout mSponsorLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout mPaypalLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout mDisconnectLayout;
    /**
     * Created once in the constructor and never replaced; the number each one is built with
     * matches a case label in onItemClick or onItemChecked.
     */
    private final android.view.View.OnClickListener mOnClickListener12;
    private final android.view.View.OnClickListener mOnClickListener13;
    private final android.view.View.OnClickListener mOnClickListener10;
    private final android.view.View.OnClickListener mOnClickListener5;
    private final android.widget.CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener11;
    private final android.widget.CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener6;
    private final android.view.View.OnClickListener mOnClickListener8;
    private final android.view.View.OnClickListener mOnClickListener3;
    private final android.view.View.OnClickListener mOnClickListener9;
    private final android.view.View.OnClickListener mOnClickListener4;
    private final android.view.View.OnClickListener mOnClickListener1;
    private final android.widget.CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener7;
    private final android.view.View.OnClickListener mOnClickListener2;

    /**
     * Stays null until the first pass that has both a view model and the 0x1 or 0x400000 bit set.
     */
    private ProfileSettingsBinding2.TextChangeWatcher mTextWatcher;

    static {
        // 70 is the total slot count, the same value mapBindings receives, so every slot index
        // used below must be under 70.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(70);
        // Slot 1 holds mSponsorLayout; its three includes fill slots 42, 43 and 44, which the
        // private constructor casts and hands to the superclass as the included bindings.
        sIncludes.setIncludes(1,
                new String[]{"profile_notification_settings_layout", "profile_blockuser_settings_layout", "profile_delete_settings_layout"},
                new int[]{42, 43, 44},
                new int[]{R.layout.profile_notification_settings_layout,
                          R.layout.profile_blockuser_settings_layout,
                          R.layout.profile_delete_settings_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 45);
        sViewsWithIds.put(R.id.nested_view_container, 46);
        sViewsWithIds.put(R.id.tv_settings_name, 47);
        sViewsWithIds.put(R.id.view_setting, 48);
        sViewsWithIds.put(R.id.tv_account_name, 49);
        sViewsWithIds.put(R.id.cl_email, 50);
        sViewsWithIds.put(R.id.tv_email, 51);
        sViewsWithIds.put(R.id.cl_password, 52);
        sViewsWithIds.put(R.id.tv_password, 53);
        sViewsWithIds.put(R.id.view_account_info, 54);
        sViewsWithIds.put(R.id.tv_account_type, 55);
        sViewsWithIds.put(R.id.cl_account_type, 56);
        sViewsWithIds.put(R.id.android_question_one, 57);
        sViewsWithIds.put(R.id.view_account_type, 58);
        sViewsWithIds.put(R.id.tv_video_preferences, 59);
        sViewsWithIds.put(R.id.tv_make_video_automatically, 60);
        sViewsWithIds.put(R.id.tv_wife_upload, 61);
        sViewsWithIds.put(R.id.tv_spotify, 62);
        sViewsWithIds.put(R.id.tv_spotify_connect_desc, 63);
        sViewsWithIds.put(R.id.tv_disconnect_spotify_section_header, 64);
        sViewsWithIds.put(R.id.disconnect_spotify_card_view, 65);
        sViewsWithIds.put(R.id.tv_spotify_disconnect_desc, 66);
        sViewsWithIds.put(R.id.cl_sponsorship, 67);
        sViewsWithIds.put(R.id.view_earning, 68);
        sViewsWithIds.put(R.id.view_connect_paypal, 69);
    }


    /**
     * mapBindings walks the root view once and fills a 70-slot array with views and included
     * bindings; the private constructor then hands each slot out by index.
     */
    public ProfileSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 given to super is the number of local field ids this binding observes, 0 to 3,
     * matching the cases in onFieldChange. Each slot index here must agree with sIncludes,
     * sViewsWithIds and the tags in the layout, or a cast fails or the wrong view is bound.
     */
    private ProfileSettingsBinding2 (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.RadioGroup) bindings[57]
                , (androidx.appcompat.widget.AppCompatButton) bindings[32]
                , (androidx.appcompat.widget.AppCompatButton) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[35]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[25]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[65]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[34]
                , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[45]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.core.widget.NestedScrollView) bindings[46]
                , (RecyclerLayoutBinding) bindings[43]
                , (ButtonBarBinding) bindings[44]
                , (com.velverix.app.binding.NotificationSettingsBinding) bindings[42]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[9]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
                , (android.view.View) bindings[54]
                , (android.view.View) bindings[58]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[69]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[68]
                , (android.view.View) bindings[48]
                , (android.view.View) bindings[28]
                );
        // Clears the tags that mapBindings used to locate these views, so none of them is left on
        // a view once mapping is done.
        this.option1Button.setTag(null);
        this.option2Button.setTag(null);
        this.option3Button.setTag(null);
        this.option4Button.setTag(null);
        this.option5Button.setTag(null);
        this.option6Button.setTag(null);
        this.checkBox1.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        this.detailsLayout.setTag(null);
        this.addressLayout.setTag(null);
        this.paymentLayout.setTag(null);
        this.summaryLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.avatarImage.setTag(null);
        // These four fields are not in the superclass, so they are read from the same bindings
        // array after the super call returns.
        this.mEarningsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mEarningsLayout.setTag(null);
        this.mSponsorLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mSponsorLayout.setTag(null);
        this.mPaypalLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mPaypalLayout.setTag(null);
        this.mDisconnectLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[27];
        this.mDisconnectLayout.setTag(null);
        // Registers the included bindings as children of this one; invalidateAll,
        // hasPendingBindings and executeBindings also reach each of them.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        setContainedBinding(this.contentInclude);
        this.radioMale.setTag(null);
        this.radioFemale.setTag(null);
        this.profileImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelName.setTag(null);
        this.labelEmail.setTag(null);
        this.labelPhone.setTag(null);
        this.labelAddress.setTag(null);
        this.labelPayment.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.discountText.setTag(null);
        this.taxText.setTag(null);
        this.shippingText.setTag(null);
        this.grandTotalText.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        this.dividerFour.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mOnClickListener12 = new com.velverix.app.listeners.PositionClickListener(this, 12);
        // Each listener calls back into this binding with its own id, and that id alone picks the
        // action; for example id 12 ends in onConnectPayPalClick and id 13 in onSpotifyDisconnect.
        mOnClickListener13 = new com.velverix.app.listeners.PositionClickListener(this, 13);
        mOnClickListener10 = new com.velverix.app.listeners.PositionClickListener(this, 10);
        mOnClickListener5 = new com.velverix.app.listeners.PositionClickListener(this, 5);
        // Checked-change listeners use ids 6, 7 and 11, which onItemChecked handles; the click ids
        // 1 to 5, 8 to 10, 12 and 13 go to onItemClick.
        mOnCheckedChangeListener11 = new com.velverix.app.listeners.PositionCheckedListener(this, 11);
        mOnCheckedChangeListener6 = new com.velverix.app.listeners.PositionCheckedListener(this, 6);
        mOnClickListener8 = new com.velverix.app.listeners.PositionClickListener(this, 8);
        mOnClickListener3 = new com.velverix.app.listeners.PositionClickListener(this, 3);
        mOnClickListener9 = new com.velverix.app.listeners.PositionClickListener(this, 9);
        mOnClickListener4 = new com.velverix.app.listeners.PositionClickListener(this, 4);
        mOnClickListener1 = new com.velverix.app.listeners.PositionClickListener(this, 1);
        mOnCheckedChangeListener7 = new com.velverix.app.listeners.PositionCheckedListener(this, 7);
        mOnClickListener2 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        // Must follow the listener creation: the first pass then sees bit 0x400000 and attaches
        // the listeners built just above.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of OR-ing them, leaving only 0x400000, which every setter mask in
     * executeBindings includes, so the next pass recomputes and reapplies every value and
     * reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // The included bindings are invalidated before the rebind is requested, so the same pass
        // refreshes them fully as well.
        contentInclude.invalidateAll();
        headerInclude.invalidateAll();
        footerInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or any included binding reports
     * pending work, and stops checking at the first one found.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * updateRegistration with local id 0 stops observing the previous view model and starts
     * observing this one, so its property changes arrive in onFieldChange case 0.
     */
    @Override
    public void setViewModel(ProfileSettingsViewModel viewModel) {
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every setter mask except the listener one, so a new view model, or
            // null, reapplies all bound values without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with property id 447 before scheduling the rebind.
        notifyPropertyChanged(447);
        super.requestRebind();
    }

    /**
     * Dispatches on the local field id given at registration: 0 for the view model and 1 to 3 for
     * the included bindings. Returning true asks for a rebind; an unknown id returns false and
     * leaves the flags untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.model.confirm.ProfileSettingsViewModel) object, fieldId);
            case 1 :
                return onChangeNotificationSettings((com.velverix.app.binding.NotificationSettingsBinding) object, fieldId);
            case 2 :
                return onChangeBlockUserSettings((RecyclerLayoutBinding) object, fieldId);
            case 3 :
                return onChangeDeleteSettings((ButtonBarBinding) object, fieldId);
        }
        return false;
    }
    // each observed property id of the view model marks its own dirty bit
    private boolean onChangeViewModel(com.velverix.app.model.confirm.ProfileSettingsViewModel object, int fieldId) {
        // Property id 0 signals that the whole object changed, so it marks the same bit as a new
        // view model. Each other id marks the bit that gates its view; for example BR.userName sets
        // 0x10, which gates nameInput's text, and BR.spotifyConnected gates both Spotify sections.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.sponsorEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.accountAdmin) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.accountVerified) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.uploadEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.uploadOnWifiOnly) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.spotifyConnected) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L | 0x10000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.shouldShowSponsor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.priceLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.sponsorEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 771) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.displayName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.appVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.spotifyId) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasResults) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // Property ids not listed here return false, so no rebind is scheduled for them.
        return false;
    }
    /**
     * Any change from this included binding, reported as id 0, sets 0x2. No setter mask in
     * executeBindings contains 0x2, so the resulting pass only re-executes the included bindings.
     */
    private boolean onChangeNotificationSettings(com.velverix.app.binding.NotificationSettingsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as above, but this included binding sets bit 0x4.
     */
    private boolean onChangeBlockUserSettings(RecyclerLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as above, but this included binding sets bit 0x8.
     */
    private boolean onChangeDeleteSettings(ButtonBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are read and cleared in one locked step, so a change reported while this method
     * runs sets a fresh bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so every value in this pass comes from the same view model even
        // if setViewModel runs meanwhile.
        ProfileSettingsViewModel viewModel = mViewModel;
        // Given a default here because, unlike the other locals, the main branch assigns it only
        // inside an if.
        boolean radioFemaleChecked = false;
        java.lang.String descriptionLabel;
        java.lang.String prizeMoneyLabel;
        java.lang.String accountTypeLabel;
        java.lang.String profileImageUrl;
        ProfileSettingsBinding2.TextChangeWatcher textWatcher;
        int paypalLayoutVisibility;
        int blockUserVisibility;
        java.lang.String shippingTextValue;
        java.lang.String phoneText;
        int dividerFourVisibility;
        int disconnectLayoutVisibility;
        boolean checkBox3Checked;
        java.lang.String emailText;
        java.lang.String labelEmailText;
        boolean radioMaleChecked;
        int paypalNotConnectedVisibility;
        java.lang.String labelAddressText;
        java.lang.String nameText;
        float taxTextPadding;
        java.lang.String connectPaypalLabel;
        int brandHiddenVisibility;
        boolean checkBox1Checked;
        boolean checkBox2Checked;
        int paypalConnectedVisibility;
        java.lang.String paypalConnectedLabel;
        java.lang.String paymentLabel;
        java.lang.String sponsorshipPaymentLabel;
        int detailsVisibility;
        int summaryVisibility;
        // 0x7ffff1 covers bit 0x1, every property bit and 0x400000, but not the included-binding
        // bits 0x2 to 0x8. If only 0x2 is set, this test fails, the else branch fills
        // placeholders, no setter fires, and only executeBindingsOn runs.
        if ((0x7ffff1L & dirtyFlags) != 0L) {
            // Only a new view model, a full rebind or the 0x80 property bit recomputes the
            // brand-dependent values.
            long brandFlags = dirtyFlags & 0x400081L;
            // Starts as GONE so the Spotify block below only has to switch it to VISIBLE when
            // getSpotifyConnected is false.
            summaryVisibility = View.GONE;
            if (brandFlags != 0L) {
                // safeUnbox turns a null Boolean into false, so a missing view model and a null
                // getIsBrand both lead to the non-brand labels.
                boolean isBrand = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsBrand() : null);
                if (brandFlags != 0L) {
                    long flags;
                    long extraFlag;
                    if (isBrand) {
                        flags = dirtyFlags | 0x1000000L | 0x10000000L | 0x40000000L | 0x400000000L | 0x4000000000L | 0x40000000000L
                                | 0x1000000000000L | 0x4000000000000L;
                        extraFlag = 4503599627370496L;
                    } else {
                        flags = dirtyFlags | 0x800000L | 0x8000000L | 0x20000000L | 0x200000000L | 0x2000000000L | 0x20000000000L
                                | 0x800000000000L | 0x2000000000000L;
                        extraFlag = 2251799813685248L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // With isBrand true, labelPhone gets the sponsorship distribution text, taxText
                // gets dp_0 top padding and brandHiddenVisibility is GONE; with false it gets the
                // earnings text, dp_22 and VISIBLE.
                sponsorshipPaymentLabel = isBrand ? labelPhone.getResources().getString(R.string.label_sponsorship_payment_distribution)
                        : labelPhone.getResources().getString(R.string.label_earnings_sponsorship_payments);
                // getDimension returns the dimension already converted to pixels, the unit
                // setPaddingTop receives below.
                taxTextPadding = taxText.getResources()
                        .getDimension(isBrand ? R.dimen.dp_0 : R.dimen.dp_22);
                descriptionLabel = titleText.getResources()
                        .getString(isBrand ? R.string.brand_description_label : R.string.athlete_description_label);
                prizeMoneyLabel = labelName.getResources()
                        .getString(isBrand ? R.string.label_challenge_prize_money_distribution
                        : R.string.label_earnings_challenge_prize_money);
                accountTypeLabel = radioMale.getResources()
                        .getString(isBrand ? R.string.label_brand : R.string.label_athlete);
                paypalConnectedLabel = priceText.getResources()
                        .getString(isBrand ? R.string.label_connected_an_send_to_athletes
                        : R.string.label_your_paypal_account_is_connected);
                connectPaypalLabel = totalText.getResources()
                        .getString(isBrand ? R.string.label_connect_an_send_to_athletes
                        : R.string.label_connect_an_account_to_receive_sponsorship_payments_from_fans);
                if (isBrand) {
                    brandHiddenVisibility = View.GONE;
                } else {
                    brandHiddenVisibility = View.VISIBLE;
                }
                paymentLabel = labelPayment.getResources()
                        .getString(isBrand ? R.string.label_sponsor_payment : R.string.label_earnings);
            } else {
                // Placeholders only: each value is applied under the same mask it is computed
                // under, so none of these reach a view when this branch runs.
                brandHiddenVisibility = View.VISIBLE;
                taxTextPadding = 0.0F;
                sponsorshipPaymentLabel = null;
                descriptionLabel = null;
                prizeMoneyLabel = null;
                accountTypeLabel = null;
                paypalConnectedLabel = null;
                connectPaypalLabel = null;
                paymentLabel = null;
            }
            // Bit 0x1000 comes from shouldShowSponsor; a missing view model counts as false, which
            // hides mPaypalLayout.
            long paypalLayoutFlags = dirtyFlags & 0x401001L;
            if (paypalLayoutFlags != 0L) {
                boolean paypalLayoutShown;
                if (viewModel != null) {
                    paypalLayoutShown = viewModel.getShouldShowSponsor();
                } else {
                    paypalLayoutShown = false;
                }
                if (paypalLayoutFlags != 0L) {
                    dirtyFlags |= paypalLayoutShown ? 67108864L : 33554432L;
                }
                if (!paypalLayoutShown) {
                    paypalLayoutVisibility = View.GONE;
                } else {
                    paypalLayoutVisibility = View.VISIBLE;
                }
            } else {
                paypalLayoutVisibility = View.VISIBLE;
            }
            // Null url when there is no view model; loadProfileImage is still called with it
            // whenever 0x2000, 0x1 or 0x400000 is set.
            profileImageUrl = (dirtyFlags & 0x402001L) != 0L && viewModel != null ? viewModel.getImageUrl() : null;
            // A true getHasResults hides the root view of headerInclude; false, or no view model,
            // shows it.
            long blockUserFlags = dirtyFlags & 0x600001L;
            if (blockUserFlags != 0L) {
                boolean blockUserHidden;
                if (viewModel != null) {
                    blockUserHidden = viewModel.getHasResults();
                } else {
                    blockUserHidden = false;
                }
                if (blockUserFlags != 0L) {
                    dirtyFlags |= blockUserHidden ? 70368744177664L : 35184372088832L;
                }
                if (blockUserHidden) {
                    blockUserVisibility = View.GONE;
                } else {
                    blockUserVisibility = View.VISIBLE;
                }
            } else {
                blockUserVisibility = View.VISIBLE;
            }
            // safeUnbox again maps a null getUploadEnabled, or no view model, to unchecked.
            if ((dirtyFlags & 0x400201L) != 0L) {
                checkBox1Checked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getUploadEnabled() : null);
            } else {
                checkBox1Checked = false;
            }
            if ((dirtyFlags & 0x404001L) != 0L && viewModel != null) {
                shippingTextValue = viewModel.getPriceLabel();
            } else {
                shippingTextValue = null;
            }
            if ((dirtyFlags & 0x440001L) != 0L && viewModel != null) {
                phoneText = viewModel.getDisplayName();
            } else {
                phoneText = null;
            }
            // Connected shows mDisconnectLayout and hides dividerFour; not connected, or no view
            // model, does the reverse.
            long disconnectFlags = dirtyFlags & 0x410001L;
            if (disconnectFlags != 0L) {
                boolean disconnectShown;
                if (viewModel != null) {
                    disconnectShown = viewModel.getSpotifyConnected();
                } else {
                    disconnectShown = false;
                }
                if (disconnectFlags != 0L) {
                    long flags;
                    long extraFlag;
                    if (disconnectShown) {
                        flags = dirtyFlags | 0x1000000000L;
                        extraFlag = 72057594037927936L;
                    } else {
                        flags = dirtyFlags | 0x800000000L;
                        extraFlag = 36028797018963968L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if (disconnectShown) {
                    dividerFourVisibility = View.GONE;
                } else {
                    dividerFourVisibility = View.VISIBLE;
                }
                if (disconnectShown) {
                    disconnectLayoutVisibility = View.VISIBLE;
                } else {
                    disconnectLayoutVisibility = View.GONE;
                }
            } else {
                dividerFourVisibility = View.VISIBLE;
                disconnectLayoutVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x400401L) != 0L) {
                checkBox3Checked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getUploadOnWifiOnly() : null);
            } else {
                checkBox3Checked = false;
            }
            // For example, a sponsorEnabled change sets 0x8000; among the setter masks only
            // 0x408001 contains it, so checkBox2 is the only view touched in that pass.
            checkBox2Checked = (dirtyFlags & 0x408001L) != 0L ? ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getSponsorEnabled() : null) : false;
            if ((dirtyFlags & 0x400021L) != 0L && viewModel != null) {
                emailText = viewModel.getSponsorEmail();
            } else {
                emailText = null;
            }
            if ((dirtyFlags & 0x500001L) != 0L && viewModel != null) {
                labelEmailText = viewModel.getSpotifyId();
            } else {
                labelEmailText = null;
            }
            if ((dirtyFlags & 0x400041L) != 0L) {
                radioMaleChecked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isAccountAdmin() : null);
            } else {
                radioMaleChecked = false;
            }
            // getHasEmail true shows addressLayout, paymentLayout and priceText and hides
            // option1Button and totalText; false, or no view model, does the opposite.
            long paypalConnectedFlags = dirtyFlags & 0x420001L;
            if (paypalConnectedFlags != 0L) {
                boolean paypalConnected;
                if (viewModel != null) {
                    paypalConnected = viewModel.getHasEmail();
                } else {
                    paypalConnected = false;
                }
                if (paypalConnectedFlags != 0L) {
                    long flags;
                    long extraFlag;
                    if (paypalConnected) {
                        flags = dirtyFlags | 0x10000000000L;
                        extraFlag = 17592186044416L;
                    } else {
                        flags = dirtyFlags | 0x8000000000L;
                        extraFlag = 8796093022208L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if (paypalConnected) {
                    paypalNotConnectedVisibility = View.GONE;
                } else {
                    paypalNotConnectedVisibility = View.VISIBLE;
                }
                paypalConnectedVisibility = paypalConnected ? View.VISIBLE : View.GONE;
            } else {
                paypalNotConnectedVisibility = View.VISIBLE;
                paypalConnectedVisibility = View.VISIBLE;
            }
            // Reads getSpotifyConnected again under its own bit 0x800: connected shows
            // detailsLayout and dividerThree while summaryLayout and dividerTwo keep the GONE set
            // earlier; otherwise the reverse.
            long detailsFlags = dirtyFlags & 0x400801L;
            if (detailsFlags != 0L) {
                boolean detailsShown;
                if (viewModel != null) {
                    detailsShown = viewModel.getSpotifyConnected();
                } else {
                    detailsShown = false;
                }
                if (detailsFlags != 0L) {
                    long flags;
                    long extraFlag;
                    if (detailsShown) {
                        flags = dirtyFlags | 0x100000000L;
                        extraFlag = 18014398509481984L;
                    } else {
                        flags = dirtyFlags | 0x80000000L;
                        extraFlag = 9007199254740992L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if (detailsShown) {
                    detailsVisibility = View.VISIBLE;
                } else {
                    detailsVisibility = View.GONE;
                }
                if (!detailsShown) {
                    summaryVisibility = View.VISIBLE;
                }
            } else {
                summaryVisibility = View.VISIBLE;
                detailsVisibility = View.VISIBLE;
            }
            // If this mask is clear, radioFemaleChecked keeps its false default, but its setter is
            // then skipped as well.
            if ((dirtyFlags & 0x400101L) != 0L) {
                radioFemaleChecked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getAccountVerified() : null);
            }
            if ((dirtyFlags & 0x480001L) != 0L && viewModel != null) {
                labelAddressText = viewModel.getAppVersion();
            } else {
                labelAddressText = null;
            }
            // Only a new view model or a full rebind touches the watcher; property bits alone
            // never do.
            if ((dirtyFlags & 0x400001L) != 0L && viewModel != null) {
                ProfileSettingsBinding2.TextChangeWatcher watcher = mTextWatcher;
                if (watcher == null) {
                    watcher = new ProfileSettingsBinding2.TextChangeWatcher();
                    mTextWatcher = watcher;
                }
                // The condition above already excludes a null view model, so bind returns the
                // watcher itself here and never null.
                textWatcher = watcher.bind(viewModel);
            } else {
                textWatcher = null;
            }
            if ((dirtyFlags & 0x400011L) != 0L && viewModel != null) {
                nameText = viewModel.getUserName();
            } else {
                nameText = null;
            }
        } else {
            checkBox1Checked = false;
            checkBox2Checked = false;
            brandHiddenVisibility = View.VISIBLE;
            paypalConnectedVisibility = View.VISIBLE;
            paypalNotConnectedVisibility = View.VISIBLE;
            checkBox3Checked = false;
            detailsVisibility = View.VISIBLE;
            summaryVisibility = View.VISIBLE;
            paypalLayoutVisibility = View.VISIBLE;
            disconnectLayoutVisibility = View.VISIBLE;
            dividerFourVisibility = View.VISIBLE;
            blockUserVisibility = View.VISIBLE;
            radioMaleChecked = false;
            radioFemaleChecked = false;
            textWatcher = null;
            sponsorshipPaymentLabel = null;
            descriptionLabel = null;
            prizeMoneyLabel = null;
            accountTypeLabel = null;
            paypalConnectedLabel = null;
            paymentLabel = null;
            profileImageUrl = null;
            nameText = null;
            taxTextPadding = 0.0F;
            connectPaypalLabel = null;
            shippingTextValue = null;
            phoneText = null;
            emailText = null;
            labelEmailText = null;
            labelAddressText = null;
        }
        // Listeners are attached only on a full rebind. They read mViewModel when an event fires,
        // so a later setViewModel does not require attaching them again.
        if ((dirtyFlags & 0x400000L) != 0L) {
            // Through the case labels below, option1Button leads to onConnectPayPalClick,
            // option2Button to onSpotifyConnectClick, option3Button to onEmailClick, option4Button
            // to onDeleteAccountClick, option5Button to onChangePasswordClick and option6Button to
            // onSpotifyDisconnect.
            this.option1Button.setOnClickListener(mOnClickListener12);
            this.option2Button.setOnClickListener(mOnClickListener8);
            this.option3Button.setOnClickListener(mOnClickListener2);
            this.option4Button.setOnClickListener(mOnClickListener1);
            this.option5Button.setOnClickListener(mOnClickListener3);
            this.option6Button.setOnClickListener(mOnClickListener13);
            // The null third argument installs no two-way attribute listener, only the checked
            // callback; checkBox1 goes to upload, checkBox2 to sponsor and checkBox3 to wifi.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox1, mOnCheckedChangeListener6, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox2, mOnCheckedChangeListener11, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox3, mOnCheckedChangeListener7, null);
            // avatarImage leads to onLogoutClick, mPaypalLayout to onSponsorClick, and radioMale
            // and radioFemale to onAccountTypeSelected with 1 and 2.
            this.avatarImage.setOnClickListener(mOnClickListener9);
            this.mPaypalLayout.setOnClickListener(mOnClickListener10);
            this.radioMale.setOnClickListener(mOnClickListener4);
            this.radioFemale.setOnClickListener(mOnClickListener5);
        }
        // option1Button and totalText always get the opposite visibility of addressLayout,
        // paymentLayout and priceText.
        if ((dirtyFlags & 0x420001L) != 0L) {
            this.option1Button.setVisibility(paypalNotConnectedVisibility);
            this.addressLayout.setVisibility(paypalConnectedVisibility);
            this.paymentLayout.setVisibility(paypalConnectedVisibility);
            this.priceText.setVisibility(paypalConnectedVisibility);
            this.totalText.setVisibility(paypalNotConnectedVisibility);
        }
        if ((dirtyFlags & 0x400001L) != 0L) {
            // The adapter tracks the watcher it added to option3Button, so a rebind swaps it
            // instead of adding a second one, and a null watcher removes it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.option3Button, null, null, textWatcher, null);
            // The included bindings receive the same view model here, before executeBindingsOn
            // runs them at the end of this method.
            this.headerInclude.setViewModel(viewModel);
            this.footerInclude.setViewModel(viewModel);
            this.contentInclude.setCheckableList(viewModel);
        }
        if ((dirtyFlags & 0x400201L) != 0L) {
            // setChecked skips views already in the requested state; a real change still fires the
            // checked listener, which passes the new state back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox1, checkBox1Checked);
        }
        if ((dirtyFlags & 0x408001L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox2, checkBox2Checked);
        }
        // Every brand-dependent value is applied together, since all of them come from the same
        // getIsBrand read.
        if ((dirtyFlags & 0x400081L) != 0L) {
            this.checkBox2.setVisibility(brandHiddenVisibility);
            this.footerLayout.setVisibility(brandHiddenVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioMale, accountTypeLabel);
            this.radioFemale.setVisibility(brandHiddenVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, descriptionLabel);
            this.subtitleText.setVisibility(brandHiddenVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelName, prizeMoneyLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelPhone, sponsorshipPaymentLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelPayment, paymentLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, paypalConnectedLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, connectPaypalLabel);
            this.discountText.setVisibility(brandHiddenVisibility);
            // Applies dp_0 for a brand or dp_22 otherwise as taxText's top padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.taxText, taxTextPadding);
            this.grandTotalText.setVisibility(brandHiddenVisibility);
            this.dividerOne.setVisibility(brandHiddenVisibility);
        }
        if ((dirtyFlags & 0x400401L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox3, checkBox3Checked);
        }
        // detailsLayout and dividerThree always share one visibility, and summaryLayout and
        // dividerTwo share the other.
        if ((dirtyFlags & 0x400801L) != 0L) {
            this.detailsLayout.setVisibility(detailsVisibility);
            this.summaryLayout.setVisibility(summaryVisibility);
            this.dividerTwo.setVisibility(summaryVisibility);
            this.dividerThree.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x400011L) != 0L) {
            // Updates nameInput on a new view model, a userName change (0x10) or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, nameText);
        }
        if ((0x400021L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailText);
        }
        if ((dirtyFlags & 0x440001L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, phoneText);
        }
        if ((dirtyFlags & 0x401001L) != 0L) {
            this.mPaypalLayout.setVisibility(paypalLayoutVisibility);
        }
        if ((dirtyFlags & 0x410001L) != 0L) {
            this.mDisconnectLayout.setVisibility(disconnectLayoutVisibility);
            this.dividerFour.setVisibility(dividerFourVisibility);
        }
        if ((dirtyFlags & 0x600001L) != 0L) {
            // Sets the visibility of headerInclude's root view, not of a view inside it.
            this.headerInclude.getRoot().setVisibility(blockUserVisibility);
        }
        if ((0x400041L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMale, radioMaleChecked);
        }
        if ((0x400101L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFemale, radioFemaleChecked);
        }
        if ((dirtyFlags & 0x402001L) != 0L) {
            // Image loading is delegated to the static loadProfileImage with the url computed
            // above.
            com.velverix.app.model.confirm.ProfileSettingsViewModel.loadProfileImage(this.profileImage, profileImageUrl);
        }
        if ((0x500001L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEmail, labelEmailText);
        }
        if ((0x480001L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelAddress, labelAddressText);
        }
        if ((dirtyFlags & 0x404001L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingText, shippingTextValue);
        }
        // Included bindings run last, after they received the view model above, so they bind
        // current values within the same pass.
        ViewDataBinding.executeBindingsOn(this.contentInclude);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
        ViewDataBinding.executeBindingsOn(this.footerInclude);
    }
    // Listener Stub Implementations
        @Override
        public final void onItemClick(int sourceId, android.view.View view) {
            // localize variables for thread safety
            com.velverix.app.model.confirm.ProfileSettingsViewModel viewModel = mViewModel;

            // Any id gets the same null check; an event that arrives while no view model is set is
            // ignored.
            boolean viewModelNotNull = false;
            switch(sourceId)
            {
                // Id 12 is the listener attached to option1Button.
                case 12: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onConnectPayPalClick();
                    }
                    break;
                }
                case 13: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onSpotifyDisconnect();
                    }
                    break;
                }
                case 10: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onSponsorClick();
                    }
                    break;
                }
                // Ids 5 and 4 share onAccountTypeSelected and differ only in the argument: 2 from
                // radioFemale and 1 from radioMale.
                case 5: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onAccountTypeSelected(2);
                    }
                    break;
                }
                case 8: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onSpotifyConnectClick();
                    }
                    break;
                }
                case 3: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onChangePasswordClick();
                    }
                    break;
                }
                // Id 9 comes from avatarImage's click listener.
                case 9: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onLogoutClick();
                    }
                    break;
                }
                case 4: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onAccountTypeSelected(1);
                    }
                    break;
                }
                case 1: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onDeleteAccountClick();
                    }
                    break;
                }
                case 2: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onEmailClick();
                    }
                    break;
                }
            }
        }
        /**
         * Receives changes from the three check boxes and passes the button and its new state to
         * the matching switch handler: 6 from checkBox1, 11 from checkBox2 and 7 from checkBox3.
         */
        @Override
        public final void onItemChecked(int sourceId, android.widget.CompoundButton button, boolean isChecked) {
            // localize variables for thread safety
            com.velverix.app.model.confirm.ProfileSettingsViewModel viewModel = mViewModel;

            boolean viewModelNotNull = false;
            switch(sourceId)
            {
                case 11: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onSponsorSwitchChanged(button, isChecked);
                    }
                    break;
                }
                case 6: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onUploadSwitchChanged(button, isChecked);
                    }
                    break;
                }
                case 7: {
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.onWifiSwitchChanged(button, isChecked);
                    }
                    break;
                }
            }
        }
        /**
         * Holds the current view model so text changes on the bound view reach
         * onUserNameChanged. One instance is kept and re-bound rather than replaced.
         */
        public static class TextChangeWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
            /**
             * Overwritten on every bind; the watcher keeps no other state.
             */
            private com.velverix.app.model.confirm.ProfileSettingsViewModel value;
            /**
             * Returns null for a null view model, so a caller can pass the result straight to
             * setTextWatcher and end up with no watcher.
             */
            public ProfileSettingsBinding2.TextChangeWatcher bind(com.velverix.app.model.confirm.ProfileSettingsViewModel value) {
                this.value = value;
                return (value == null) ? null : this;
            }

            /**
             * Runs after each edit of option3Button and passes the Editable unchanged to
             * onUserNameChanged.
             */
            @Override
            public void afterTextChanged(android.text.Editable editable) {
                this.value.onUserNameChanged(editable);
            }
        }
}
