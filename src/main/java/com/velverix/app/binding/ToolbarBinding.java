/*
 * Binds a toolbar card to a ToolbarViewModel. Two observable properties choose the drawables shown
 * on imageTwo and imageFour, and four image views forward taps to view model methods. Changes set
 * bits in mDirtyFlags (0x1 for a new view model, 0x2 and 0x4 for the two properties, 0x8 from
 * invalidateAll); executeBindings snapshots and clears them, reads only the properties whose masks
 * match and applies the chosen drawables. Click listeners are attached on the pass after
 * invalidateAll and look up mViewModel only when tapped, and outside the field initializer
 * mDirtyFlags is only touched under the instance lock.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.notifications2.ToolbarViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class ToolbarBinding extends CardGridBinding implements PositionClickListener.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 are located by resource id; slots 1 to 4 hold the tagged image views and
        // slot 0 the CardView root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_header_container, 5);
        sViewsWithIds.put(R.id.iv_app_logo, 6);
        sViewsWithIds.put(R.id.cl_drop_down, 7);
        sViewsWithIds.put(R.id.cl, 8);
        sViewsWithIds.put(R.id.text_spinner, 9);
        sViewsWithIds.put(R.id.dropdown_icon, 10);
        sViewsWithIds.put(R.id.cl_right_icon_view, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final CardView mCardView;
    // listeners
    private final View.OnClickListener mCallbackFour;
    /**
     * Each listener carries the id onItemClick switches on: mCallbackOne 1, mCallbackTwo 2,
     * mCallbackThree 3, mCallbackFour 4.
     */
    private final View.OnClickListener mCallbackTwo;
    private final View.OnClickListener mCallbackThree;
    private final View.OnClickListener mCallbackOne;

    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ToolbarBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 is the slot count, indices 0 to 11, which covers the highest id slot 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observable local field, the view model registered as local field
        // 0 in setViewModel.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[11]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[9]
        );
        // The mapping tags of the four bound image views and the root are cleared before
        // setRootTag tags the root with this binding.
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);

        setRootTag(root);
        // listeners
        mCallbackFour = new PositionClickListener(this, 4);
        mCallbackTwo = new PositionClickListener(this, 2);
        mCallbackThree = new PositionClickListener(this, 3);
        mCallbackOne = new PositionClickListener(this, 1);
        // Bit 0x8 makes the first pass resolve both drawables and attach all four listeners.
        invalidateAll();
    }

    // Marks the dirty bit of the changed property; field id 0 stands for all properties.
    private boolean onChangeViewModel(ToolbarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 656) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 612) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other ids leave mDirtyFlags unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass set bits for the
        // next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.mViewModel;
        // With no view model, hasNotifications stays false and notificationsOn null, so imageTwo
        // gets notification_button_selector and imageFour messages_icon.
        boolean viewModelHasNotifications = false;
        android.graphics.drawable.Drawable viewModelHasNotificationsImageTwoAndroidDrawableNotificationDotButtonSelectorImageTwoAndroidDrawableNotificationButtonSelector = null;
        java.lang.Boolean viewModelNotificationsOn = null;
        boolean viewModelNotificationsOnAndroidDatabindingViewDataBindingSafeUnboxJavaLangBoolean = false;
        android.graphics.drawable.Drawable viewModelNotificationsOnAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanImageFourAndroidDrawableMessagesWithUnreadIconImageFourAndroidDrawableMessagesIcon = null;
        // 0xf is the union of the four dirty bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8. Example: fieldId 656 gives 0x2; 0x2 & 0xd is 0, so imageTwo
            // keeps its drawable, while 0x2 & 0xb is 0x2 and imageFour is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                // read view model.hasNotifications
                if ((viewModel) != null) {
                     viewModelHasNotifications = viewModel.getHasNotifications();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelHasNotifications) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                 // AppCompatResources resolves the drawable against imageTwo's own context.
                 viewModelHasNotificationsImageTwoAndroidDrawableNotificationDotButtonSelectorImageTwoAndroidDrawableNotificationButtonSelector = viewModelHasNotifications ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageTwo.getContext(), R.drawable.notification_dot_button_selector) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imageTwo.getContext(), R.drawable.notification_button_selector);
            }
            // 0xb is 0x1, 0x2 and 0x8.
            if ((dirtyFlags & 0xbL) != 0) {
                // read view model.notificationsOn
                if ((viewModel) != null) {
                     // getNotificationsOn returns a boxed Boolean that may be null; safeUnbox
                     // turns null into false, so a missing value shows messages_icon instead of
                     // throwing.
                     viewModelNotificationsOn = viewModel.getNotificationsOn();
                }


                // read ViewModel.notificationsOn.booleanValue()
                 viewModelNotificationsOnAndroidDatabindingViewDataBindingSafeUnboxJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotificationsOn);
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelNotificationsOnAndroidDatabindingViewDataBindingSafeUnboxJavaLangBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                 // true selects messages_with_unread_icon, and false or null selects
                 // messages_icon.
                 viewModelNotificationsOnAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanImageFourAndroidDrawableMessagesWithUnreadIconImageFourAndroidDrawableMessagesIcon = viewModelNotificationsOnAndroidDatabindingViewDataBindingSafeUnboxJavaLangBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFour.getContext(), R.drawable.messages_with_unread_icon) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFour.getContext(), R.drawable.messages_icon);
            }
        }
        // Wiring is imageTwo to case 3 (onNotificationIconClick), imageThree to 1
        // (onSearchIconClick), imageFour to 2 (onToolbarBackClick) and imageFive to 4
        // (onFaqClick, settings). Changing a number here changes which view model method a tap
        // reaches.
        if ((dirtyFlags & 0x8L) != 0) {

            // These run only on 0x8 passes; setViewModel does not re-run them, and the listeners
            // read mViewModel at tap time.
            this.imageTwo.setOnClickListener(mCallbackThree);
            this.imageThree.setOnClickListener(mCallbackOne);
            this.imageFour.setOnClickListener(mCallbackTwo);
            this.imageFive.setOnClickListener(mCallbackFour);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This runs only when 0xd matched, which is also when the drawable local was computed,
            // so an uncomputed null is never applied.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageTwo, viewModelHasNotificationsImageTwoAndroidDrawableNotificationDotButtonSelectorImageTwoAndroidDrawableNotificationButtonSelector);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageFour, viewModelNotificationsOnAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanImageFourAndroidDrawableMessagesWithUnreadIconImageFourAndroidDrawableMessagesIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask (0xb, 0xd and 0xf), so assigning it alone selects every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ToolbarViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ToolbarViewModel ViewModel) {
        // updateRegistration moves the change listener to the new view model, or drops it for
        // null, before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both 0xb and 0xd, so a new view model re-reads both properties without
            // re-attaching listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(839);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceView, View view) {
        // callback handler
        switch(sourceView) {

                // Each case re-reads mViewModel at tap time and does nothing when it is null, so
                // taps before setViewModel, or after it was given null, are dropped.
                case 1: {
                    ToolbarViewModel viewModel = mViewModel;
                    boolean viewModelNotNull = ((viewModel) != null);
                    if(viewModelNotNull) {
                        viewModel.onSearchIconClick();
                    }
                    break;
                }

                case 2: {
                    ToolbarViewModel viewModel = mViewModel;
                    boolean viewModelNotNull = ((viewModel) != null);
                    if(viewModelNotNull) {
                        viewModel.onToolbarBackClick();
                    }
                    break;
                }

                case 3: {
                    ToolbarViewModel viewModel = mViewModel;
                    boolean viewModelNotNull = ((viewModel) != null);
                    if(viewModelNotNull) {
                        viewModel.onNotificationIconClick();
                    }
                    break;
                }

                case 4: {
                    ToolbarViewModel viewModel = mViewModel;
                    boolean viewModelNotNull = ((viewModel) != null);
                    if(viewModelNotNull) {
                        viewModel.onFaqClick();
                    }
                    break;
                }
        }

    }

}
