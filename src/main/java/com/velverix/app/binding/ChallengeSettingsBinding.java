/*
 * Binds a ChallengeDurationViewModel to a challenge settings screen. Four option rows each get a
 * highlighted or grey background and a text color from one view-model flag, four text views show
 * view-model strings, and a checked flag shows or hides optionsLayout. Property changes on the
 * view model set bits in mDirtyFlags through onChangeViewModel. executeBindings then snapshots and
 * clears those bits and refreshes only the views whose masks match. Clicks and the checkbox go
 * through position listeners whose source ids come back into onItemClick and onItemChecked, which
 * forward to the current view model.
 */
package com.velverix.app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.challenge.viewmodel.ChallengeDurationViewModel;
import com.velverix.app.listeners.PositionCheckedListener;
import com.velverix.app.listeners.PositionClickListener;

/**
 * Low dirty bits: 0x1 means the view model was replaced or changed as a whole, 0x2 through 0x200
 * each stand for one property, and 0x400 means a full invalidation. Every refresh mask in
 * executeBindings is 0x400 | 0x1 | one property bit.
 */
public class ChallengeSettingsBinding extends SettingsBinding implements PositionClickListener.ClickCallback, PositionCheckedListener.CheckedCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression that still need a reference. Each resource id maps to its
     * slot in the bindings array, 12 through 23, after the twelve tagged views in slots 0 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 12);
        sViewsWithIds.put(R.id.constraint_scoring, 13);
        sViewsWithIds.put(R.id.tv_select_a_date_label, 14);
        sViewsWithIds.put(R.id.constraint_count, 15);
        sViewsWithIds.put(R.id.constraint_day_hours, 16);
        sViewsWithIds.put(R.id.tv_challenge_start_label, 17);
        sViewsWithIds.put(R.id.constraint_video_Submission, 18);
        sViewsWithIds.put(R.id.tv_public, 19);
        sViewsWithIds.put(R.id.tv_optional, 20);
        sViewsWithIds.put(R.id.constraint_video_Submission_count, 21);
        sViewsWithIds.put(R.id.constraint_video_Submission_day, 22);
        sViewsWithIds.put(R.id.tv_once_challenge_start_label, 23);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Kept in this class, at slot 9. It receives dayClickListener and the pendingChange styling.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout videoSubmissionLayout;
    // listeners
    private final android.view.View.OnClickListener submitClickListener;
    private final android.view.View.OnClickListener countClickListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener publicCheckedListener;
    private final android.view.View.OnClickListener videoClickListener;
    private final android.view.View.OnClickListener dayClickListener;
    private final android.view.View.OnClickListener dateClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400.
     * Every access in this class goes through synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 24-slot array, finding tagged views by tag and the rest
     * through sViewsWithIds. The private constructor then casts each slot.
     */
    public ChallengeSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ChallengeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: local field id 0, the view model registered in
        // setViewModel. The slot order of the casts below must follow the SettingsBinding
        // constructor's parameters.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
        // mapBindings found these views by their binding tags, so each tag is cleared once its
        // view is captured.
        this.btnSubmit.setTag(null);
        this.cbPublic.setTag(null);
        this.valueLayout.setTag(null);
        this.unitLayout.setTag(null);
        this.optionsLayout.setTag(null);
        this.defaultUnitLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoSubmissionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.videoSubmissionLayout.setTag(null);
        this.countLabelText.setTag(null);
        this.unitLabelText.setTag(null);
        this.hourQuantityText.setTag(null);
        this.unitNameText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // listeners
        this.submitClickListener = new com.velverix.app.listeners.PositionClickListener(this, 6);
        this.countClickListener = new com.velverix.app.listeners.PositionClickListener(this, 2);
        this.publicCheckedListener = new com.velverix.app.listeners.PositionCheckedListener(this, 3);
        this.videoClickListener = new com.velverix.app.listeners.PositionClickListener(this, 4);
        this.dayClickListener = new com.velverix.app.listeners.PositionClickListener(this, 5);
        this.dateClickListener = new com.velverix.app.listeners.PositionClickListener(this, 1);
        // Sets 0x400 and schedules the first executeBindings. That pass attaches the listeners and
        // computes every view value from whatever view model is present, even null.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock. A property change arriving during this
        // pass then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        ChallengeDurationViewModel viewModel = this.mViewModel;
        // Starts at 0, which equals View.VISIBLE. Only a false or null checked flag turns it to
        // GONE below.
        int viewVideoSubmissionVisibilityViewModelCheckedBooleanValueVISIBLEGONEViewModelCheckedBooleanValue1VISIBLE = 0;
        int viewUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree;
        Drawable ViewUnitBackgroundAndroidDrawableNullUnitBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal;
        int optionDayUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree;
        Drawable androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal;
        int viewHourQuantityTextColorViewModelDefaultValueBooleanTrueComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree;
        Drawable ViewHourQuantityBackgroundAndroidDrawableNullHourQuantityBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal;
        Drawable androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal1;
        int optionVideoUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree;
        String viewModelCountLabel;
        String viewModelUnitName;
        String viewModelHourQuantity;
        String viewModelUnitLabel;

        // 0x7ff covers all eleven low bits. When none is set, every value takes its zero default
        // in the else branch and no view block below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each getter runs only when its own bit, 0x1 or 0x400 is set. For example,
            // hourQuantity uses 0x481 = 0x400 | 0x80 | 0x1. A null view model gives null text.
            if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                // read viewModel.hourQuantity
                viewModelHourQuantity = viewModel.getHourQuantity();
            } else {
                viewModelHourQuantity = null;
            }
            // read viewModel.unitLabel
            viewModelUnitLabel = (dirtyFlags & 0x411L) != 0 && viewModel != null ? viewModel.getUnitLabel() : null;

            // 0x409 = 0x400 | 0x8 | 0x1. pickerShown drives unitLayout's background and
            // unitLabelText's color. A null view model reads as false, which gives whiteThree and
            // rounded_sports_fill_grey_normal.
            long pickerShownDirty = dirtyFlags & 0x409L;
            if (pickerShownDirty != 0) {
                boolean viewModelPickerShown;
                if (viewModel != null) {
                    // read viewModel.pickerShown
                    viewModelPickerShown = viewModel.getUnitPickerShown();
                } else {
                    viewModelPickerShown = false;
                }
                if (pickerShownDirty != 0) {
                    if (viewModelPickerShown) {
                        dirtyFlags |= 0x10000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x2000000L;
                    }
                }
                // read viewModel.pickerShown ? @color/whiteOne : @color/whiteThree
                viewUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = viewModelPickerShown ? ViewDataBinding.getColorFromResource(unitLabelText, R.color.whiteOne)
                        : ViewDataBinding.getColorFromResource(unitLabelText, R.color.whiteThree);
                // read viewModel.pickerShown ? @drawable/rounded_thumbnail_fill_white_selected : @drawable/rounded_sports_fill_grey_normal
                ViewUnitBackgroundAndroidDrawableNullUnitBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = viewModelPickerShown
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(unitLayout.getContext(), R.drawable.rounded_thumbnail_fill_white_selected)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(unitLayout.getContext(), R.drawable.rounded_sports_fill_grey_normal);
            } else {
                viewUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
                ViewUnitBackgroundAndroidDrawableNullUnitBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = null;
            }

            // 0x403 = 0x400 | 0x2 | 0x1. valuePickerShown styles valueLayout and countLabelText
            // with the same true and false resource pair as the other rows.
            long valuePickerShownDirty = dirtyFlags & 0x403L;
            if (valuePickerShownDirty != 0) {
                boolean viewModelValuePickerShown;
                if (viewModel != null) {
                    // read viewModel.valuePickerShown
                    viewModelValuePickerShown = viewModel.getValuePickerShown();
                } else {
                    viewModelValuePickerShown = false;
                }
                if (valuePickerShownDirty != 0) {
                    if (viewModelValuePickerShown) {
                        dirtyFlags |= 0x1000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x80000L;
                    }
                }
                // read viewModel.valuePickerShown ? @color/whiteOne : @color/whiteThree
                optionDayUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = viewModelValuePickerShown ? ViewDataBinding.getColorFromResource(countLabelText, R.color.whiteOne)
                        : ViewDataBinding.getColorFromResource(countLabelText, R.color.whiteThree);
                Context context = valueLayout.getContext();
                // read viewModel.valuePickerShown ? @drawable/rounded_thumbnail_fill_white_selected : @drawable/rounded_sports_fill_grey_normal
                androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = viewModelValuePickerShown ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.rounded_thumbnail_fill_white_selected)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.rounded_sports_fill_grey_normal);
            } else {
                optionDayUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
                androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = null;
            }

            // 0x441 = 0x400 | 0x40 | 0x1. defaultValue styles defaultUnitLayout and
            // hourQuantityText.
            long defaultValueDirty = dirtyFlags & 0x441L;
            if (defaultValueDirty != 0) {
                boolean viewModelDefaultValue;
                if (viewModel != null) {
                    // read viewModel.defaultValue
                    viewModelDefaultValue = viewModel.getDefaultValue();
                } else {
                    viewModelDefaultValue = false;
                }
                if (defaultValueDirty != 0) {
                    if (viewModelDefaultValue) {
                        dirtyFlags |= 0x1000000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x800000L | 0x8000000L;
                    }
                }
                // read viewModel.defaultValue ? @color/whiteOne : @color/whiteThree
                viewHourQuantityTextColorViewModelDefaultValueBooleanTrueComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = viewModelDefaultValue ? ViewDataBinding.getColorFromResource(hourQuantityText, R.color.whiteOne)
                        : ViewDataBinding.getColorFromResource(hourQuantityText, R.color.whiteThree);
                Context context = defaultUnitLayout.getContext();
                // read viewModel.defaultValue ? @drawable/rounded_thumbnail_fill_white_selected : @drawable/rounded_sports_fill_grey_normal
                ViewHourQuantityBackgroundAndroidDrawableNullHourQuantityBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = viewModelDefaultValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.rounded_thumbnail_fill_white_selected)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.rounded_sports_fill_grey_normal);
            } else {
                viewHourQuantityTextColorViewModelDefaultValueBooleanTrueComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
                ViewHourQuantityBackgroundAndroidDrawableNullHourQuantityBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = null;
            }

            // read viewModel.countLabel
            viewModelCountLabel = (dirtyFlags & 0x405L) != 0 && viewModel != null ? viewModel.getDayQuantity() : null;
            // read viewModel.unitName
            viewModelUnitName = (dirtyFlags & 0x601L) != 0 && viewModel != null ? viewModel.getUnitName() : null;

            // 0x501 = 0x400 | 0x100 | 0x1. pendingChange styles videoSubmissionLayout and
            // unitNameText.
            long pendingChangeDirty = dirtyFlags & 0x501L;
            if (pendingChangeDirty != 0) {
                boolean viewModelPendingChange;
                if (viewModel != null) {
                    // read viewModel.pendingChange
                    viewModelPendingChange = viewModel.getPendingChange();
                } else {
                    viewModelPendingChange = false;
                }
                if (pendingChangeDirty != 0) {
                    if (viewModelPendingChange) {
                        dirtyFlags |= 0x40000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x200000L;
                    }
                }
                // read viewModel.pendingChange ? @color/whiteOne : @color/whiteThree
                optionVideoUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = viewModelPendingChange ? ViewDataBinding.getColorFromResource(unitNameText, R.color.whiteOne)
                        : ViewDataBinding.getColorFromResource(unitNameText, R.color.whiteThree);
                Context context = videoSubmissionLayout.getContext();
                // read viewModel.pendingChange ? @drawable/rounded_thumbnail_fill_white_selected : @drawable/rounded_sports_fill_grey_normal
                androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal1 = viewModelPendingChange ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.rounded_thumbnail_fill_white_selected)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.rounded_sports_fill_grey_normal);
            } else {
                optionVideoUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
                androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal1 = null;
            }

            // 0x421 controls only optionsLayout. safeUnbox turns a null Boolean, or a null view
            // model, into false, so optionsLayout stays GONE until the flag is true.
            long checkedDirty = dirtyFlags & 0x421L;
            if (checkedDirty != 0) {
                // read viewModel.checked
                boolean viewVideoSubmissionVisibilityViewModelCheckedBooleanValueVISIBLEGONE = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getChecked() : null);
                if (checkedDirty != 0) {
                    if (viewVideoSubmissionVisibilityViewModelCheckedBooleanValueVISIBLEGONE) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.checked ? View.VISIBLE : View.GONE
                if (!viewVideoSubmissionVisibilityViewModelCheckedBooleanValueVISIBLEGONE) {
                    viewVideoSubmissionVisibilityViewModelCheckedBooleanValueVISIBLEGONEViewModelCheckedBooleanValue1VISIBLE = View.GONE;
                }
            }
        } else {
            // Nothing dirty: every value resets to zero or null. No view block below runs, because
            // each mask lies inside 0x7ff.
            viewVideoSubmissionVisibilityViewModelCheckedBooleanValueVISIBLEGONEViewModelCheckedBooleanValue1VISIBLE = 0;
            viewUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
            optionDayUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
            optionVideoUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
            viewHourQuantityTextColorViewModelDefaultValueBooleanTrueComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree = 0;
            viewModelUnitLabel = null;
            androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal1 = null;
            viewModelHourQuantity = null;
            androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = null;
            ViewUnitBackgroundAndroidDrawableNullUnitBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = null;
            viewModelCountLabel = null;
            ViewHourQuantityBackgroundAndroidDrawableNullHourQuantityBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal = null;
            viewModelUnitName = null;
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnSubmit.setOnClickListener(submitClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(cbPublic, publicCheckedListener, null);
            this.valueLayout.setOnClickListener(dateClickListener);
            this.unitLayout.setOnClickListener(countClickListener);
            this.defaultUnitLayout.setOnClickListener(videoClickListener);
            videoSubmissionLayout.setOnClickListener(dayClickListener);
        }
        // Example: field id 509 sets 0x2, so dirtyFlags is 0x2. Of all the masks only 0x403
        // contains bit 0x2, so only valueLayout and countLabelText are restyled and no getter
        // other than getValuePickerShown runs.
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(
                    valueLayout, androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal);
            this.countLabelText.setTextColor(optionDayUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(
                    unitLayout, ViewUnitBackgroundAndroidDrawableNullUnitBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal);
            this.unitLabelText.setTextColor(viewUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree);
        }
        // Uses the visibility computed above. Because that local starts at 0, a true checked flag
        // leaves optionsLayout VISIBLE.
        if ((dirtyFlags & 0x421L) != 0) {

            this.optionsLayout.setVisibility(viewVideoSubmissionVisibilityViewModelCheckedBooleanValueVISIBLEGONEViewModelCheckedBooleanValue1VISIBLE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(
                    defaultUnitLayout, ViewHourQuantityBackgroundAndroidDrawableNullHourQuantityBackgroundAndroidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal);
            this.hourQuantityText.setTextColor(viewHourQuantityTextColorViewModelDefaultValueBooleanTrueComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(
                    videoSubmissionLayout, androidxAppcompatResourcesCompatGetDrawableNContextRoundedSportsFillGreyNormal1);
            this.unitNameText.setTextColor(optionVideoUnitTextColorViewModelPickerShownBooleanFalseComYourIpAppRColorWhiteOneComYourIpAppRColorWhiteThree);
        }
        // countLabelText shows getDayQuantity(). TextViewBindingAdapter.setText skips the update
        // when the text is unchanged.
        if ((dirtyFlags & 0x405L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countLabelText, viewModelCountLabel);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitLabelText, viewModelUnitLabel);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hourQuantityText, viewModelHourQuantity);
        }
        // 0x601 = 0x400 | 0x200 | 0x1 drives unitNameText's text from getUnitName().
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitNameText, viewModelUnitName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x400 right after invalidateAll, means a pass is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400. Assigning drops other pending bits, but 0x400 sits in every mask, so
            // every view is still refreshed.
            mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field id 0, the view model registered by setViewModel, is observed. Returning
        // true asks the base class to schedule a rebind; false ignores the notification.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChallengeDurationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChallengeDurationViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, which is in every mask, so every view refreshes as it does for a
        // new view model. Each other id sets one bit: 509 to 0x2 for valuePickerShown, 510 to 0x4
        // for day quantity, 512 to 0x8 for pickerShown, 561 to 0x10 for unitLabel, 929 to 0x20 for
        // checked, 908 to 0x40 for defaultValue, 905 to 0x80 for hourQuantity, 902 to 0x100 for
        // pendingChange, 906 to 0x200 for unitName.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 509) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 510) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 512) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 561) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 929) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 908) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 905) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 902) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 906) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other id returns false, so unrelated property changes on the view model cause no
        // rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChallengeDurationViewModel ViewModel) {
        // Moves observation from the old view model to the new one under local field id 0, so
        // later property notifications from it reach onChangeViewModel.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 refreshes every view from the new model without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 508 to observers of this binding, then schedules
        // executeBindings.
        this.notifyPropertyChanged(508);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        ChallengeDurationViewModel ViewModel = this.mViewModel;


        // With no view model, every click is dropped.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            // Source ids match those given to the listeners in the constructor. Id 3 belongs to
            // the checkbox and arrives through onItemChecked instead.
            switch (sourceId) {
                case 1: {
                    ViewModel.openValuePicker();
                    break;
                }

                case 2: {
                    ViewModel.openUnitPicker();
                    break;
                }

                case 4: {
                    ViewModel.openDefaultUnitPicker();
                    break;
                }

                case 5: {
                    ViewModel.resetToDefault();
                    break;
                }

                case 6: {
                    ViewModel.continueToNextStep();
                    break;
                }

            }
        }
    }

    @Override
    public final void onItemChecked(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        ChallengeDurationViewModel ViewModel = this.mViewModel;


        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {

            // sourceId is not consulted. The only checked listener is cbPublic's, so the button
            // and its new state go straight to onSwitchChanged.
            ViewModel.onSwitchChanged(callbackArg_0, callbackArg_1);
        }
    }
}
