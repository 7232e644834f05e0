/*
 * Binds a bar of tab buttons, their labels, a title and a video button to a TabBarViewModel.
 * mDirtyFlags gives each source of change its own bit: 0x1 for the model itself, 0x2 to 0x80 for
 * property notifications and 0x100 for a full rebind. executeBindings recomputes only the views
 * whose mask includes a pending bit: each tab's background drawable and label colour, the
 * visibility of layoutFive and titleText, and the title text. Five click listeners, attached only
 * on a full rebind, report their ids to onItemClick, which calls the matching model method.
 * mDirtyFlags is shared across these paths and touched only under the instance lock.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodels.tabbar.TabBarViewModel;

public class ProfileSummaryBinding extends ProfileSettingsBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 17 to 23. mapBindings is given 24 slots, one above the highest,
        // and locates the remaining slots itself.
        sViewsWithIds.put(R.id.cl_header_container, 17);
        sViewsWithIds.put(R.id.guideline1, 18);
        sViewsWithIds.put(R.id.guideline2, 19);
        sViewsWithIds.put(R.id.guideline3, 20);
        sViewsWithIds.put(R.id.guideline4, 21);
        sViewsWithIds.put(R.id.img_video_button, 22);
        sViewsWithIds.put(R.id.img_message_indicator, 23);
    }

    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // pending change bits; all set until the first rebind
    private long mDirtyFlags = -1L;

    public ProfileSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ProfileSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view type held in each slot; a mismatch fails with
        // ClassCastException when the binding is constructed.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[18]
            , (Guideline) bindings[19]
            , (Guideline) bindings[20]
            , (Guideline) bindings[21]
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[15]
            , (AppCompatImageButton) bindings[23]
            , (AppCompatTextView) bindings[13]
            , (AppCompatImageButton) bindings[5]
            , (AppCompatImageButton) bindings[10]
            , (AppCompatImageButton) bindings[22]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[11]
        );
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutFive.setTag(null);
        this.layoutSix.setTag(null);
        this.layoutSeven.setTag(null);
        this.watchButton.setTag(null);
        this.buttonTwo.setTag(null);
        this.titleText.setTag(null);
        this.buttonThree.setTag(null);
        this.buttonFour.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit. Every mask in executeBindings includes it, and
                // only it attaches the click listeners, so the constructor's call binds every view
                // once.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TabBarViewModel ViewModel) {
        // Registers the model as observed field 0, which onFieldChange case 0 handles. Bit 0x1
        // lies in every value mask, so a new model refreshes all views except the listeners.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(817);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TabBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TabBarViewModel ViewModel, int fieldId) {
        // Each property id sets one bit. Combined with 0x1 and 0x100, that bit forms the mask of
        // exactly one branch in executeBindings. For example, 951 sets 0x2, and only mask 0x103
        // (tab1Selected, watchButton and textTwo) contains 0x2. Unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 951) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 346) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 895) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 362) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 363) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 439) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step, so a notification arriving during
        // the view updates is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable buttonFourImageDrawable = null;
        Drawable buttonThreeImageDrawable = null;
        int buttonThreeColor = 0;
        int textFiveColor = 0;
        Drawable buttonTwoImageDrawable = null;
        int visibilityTop = 0;
        int buttonImageColor = 0;
        int buttonColor = 0;
        int textColor = 0;
        Drawable watchButtonImageDrawable = null;
        String titleTextValue = null;
        TabBarViewModel viewModel = mViewModel;

        // 0x1ff is the union of bits 0x1 through 0x100. If none of them is set, nothing is read
        // from the model.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is 0x100 | 0x80 | 0x1: a full rebind, the 439 notification or a new
            // model. tab5Selected drives buttonTwo's drawable and textThree's colour. With no
            // model it is false, which gives profile_disabled and whiteThree.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.tab5Selected
                    final boolean viewModelTab5Selected = viewModel != null ? viewModel.getTab5Selected() : false;
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelTab5Selected) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // getColorFromResource resolves the colour through the context of the view
                    // passed in, here textThree, the same view that is later coloured.
                    buttonImageColor = ViewDataBinding.getColorFromResource(this.textThree, viewModelTab5Selected ? R.color.whiteOne : R.color.whiteThree);
                    buttonTwoImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonTwo.getContext(), viewModelTab5Selected ? R.drawable.profile_active : R.drawable.profile_disabled);
            }


            // Mask 0x121 pairs bit 0x20 (id 362) with tabBarVisible. That flag sets visibilityTop
            // to VISIBLE or GONE, and the same value is applied to both layoutFive and titleText.
            if ((dirtyFlags & 0x121L) != 0) {


                        // read viewModel.tabBarVisible
                        final boolean viewModelTabBarVisible = viewModel != null ? viewModel.getTabBarVisible() : false;
                    if((dirtyFlags & 0x121L) != 0) {
                        if(viewModelTabBarVisible) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    visibilityTop = ((viewModelTabBarVisible) ? (View.VISIBLE) : (View.GONE));
            }


            // Bit 0x40 (id 363) reads the title. With no model, titleTextValue stays null and
            // titleText is given null text.
            if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
                // read viewModel.selectedItemText
                titleTextValue = viewModel.getSelectedItemText();
            }
            // Example: a 951 notification leaves dirtyFlags at 0x2. Since 0x2 & 0x103 is nonzero,
            // only this branch recomputes, setting watchButton's background and textTwo's colour
            // from tab1Selected. The masks 0x181, 0x121, 0x141, 0x109, 0x105 and 0x111 all give
            // zero with 0x2.
            if ((dirtyFlags & 0x103L) != 0) {


                        // read viewModel.tab1Selected
                        final boolean viewModelTab1Selected = viewModel != null ? viewModel.getTab1Selected() : false;
                    if((dirtyFlags & 0x103L) != 0) {
                        if(viewModelTab1Selected) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    watchButtonImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.watchButton.getContext(), viewModelTab1Selected ? R.drawable.watch_active : R.drawable.watch_disabled);
                    buttonColor = ViewDataBinding.getColorFromResource(this.textTwo, viewModelTab1Selected ? R.color.whiteOne : R.color.whiteThree);
            }
            // Tab 3 changes only textOne's colour; no drawable is chosen for it here.
            if ((dirtyFlags & 0x109L) != 0) {


                        // read viewModel.tab3Selected
                        final boolean viewModelTab3Selected = viewModel != null ? viewModel.getTab3Selected() : false;
                    if((dirtyFlags & 0x109L) != 0) {
                        if(viewModelTab3Selected) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    textColor = ViewDataBinding.getColorFromResource(this.textOne, viewModelTab3Selected ? R.color.whiteOne : R.color.whiteThree);
            }
            // Tab 2 sets buttonThree's background and textFour's colour. The two getDrawable calls
            // differ only in the drawable resource chosen.
            if ((dirtyFlags & 0x105L) != 0) {


                        // read viewModel.tab2Selected
                        final boolean viewModelTab2Selected = viewModel != null ? viewModel.getTab2Selected() : false;
                    if((dirtyFlags & 0x105L) != 0) {
                        if(viewModelTab2Selected) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    buttonThreeColor = ViewDataBinding.getColorFromResource(this.textFour, viewModelTab2Selected ? R.color.whiteOne : R.color.whiteThree);
                    buttonThreeImageDrawable = viewModelTab2Selected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonThree.getContext(), R.drawable.leaderboard_active) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonThree.getContext(), R.drawable.leaderboard_disabled);
            }
            // Tab 4, under bit 0x10 (id 88), drives buttonFour's drawable and textFive's colour.
            if ((dirtyFlags & 0x111L) != 0) {


                        // read viewModel.tab4Selected
                        final boolean viewModelTab4Selected = viewModel != null ? viewModel.getTab4Selected() : false;
                    if((dirtyFlags & 0x111L) != 0) {
                        if(viewModelTab4Selected) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    textFiveColor = ViewDataBinding.getColorFromResource(this.textFive, viewModelTab4Selected ? R.color.whiteOne : R.color.whiteThree);
                    buttonFourImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonFour.getContext(), viewModelTab4Selected ? R.drawable.challenges_active : R.drawable.challenges_disabled);
            }
        }
        // Listeners are attached only on a full rebind; bit 0x1 alone does not reattach them. The
        // listeners read mViewModel when clicked, so a new model still takes effect.
        if ((dirtyFlags & 0x100L) != 0) {

            this.layoutOne.setOnClickListener(mCallback4);
            this.layoutThree.setOnClickListener(mCallback2);
            this.layoutFour.setOnClickListener(mCallback5);
            this.layoutSix.setOnClickListener(mCallback3);
            this.layoutSeven.setOnClickListener(mCallback1);
        }
        // Each block below tests the same mask as the branch that computed its values, so a value
        // still at its default is never applied.
        if ((dirtyFlags & 0x121L) != 0) {

            this.layoutFive.setVisibility(visibilityTop);
            this.titleText.setVisibility(visibilityTop);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.watchButton, watchButtonImageDrawable);
            this.textTwo.setTextColor(buttonColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonTwo, buttonTwoImageDrawable);
            this.textThree.setTextColor(buttonImageColor);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonThree, buttonThreeImageDrawable);
            this.textFour.setTextColor(buttonThreeColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonFour, buttonFourImageDrawable);
            this.textFive.setTextColor(textFiveColor);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.textOne.setTextColor(textColor);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        TabBarViewModel viewModel = mViewModel;



        // Each case reads mViewModel at click time, and with no model the click is dropped. Case 3
        // is the only one that passes the clicked view on, to onVideoMenuClicked.
        switch(sourceId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemFourClicked();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemFiveClicked();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onVideoMenuClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemOneClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemTwoClicked();
                }
                break;
            }
        }
    }
}
