/*
 * Binds a home header card to a ToolbarViewModel: it swaps the drawables of two icons based on the
 * view model's notification flags, and it routes taps on six icons to view model methods. A long
 * bit set, mDirtyFlags, records what changed. setViewModel, onChangeViewModel and invalidateAll
 * set bits under a lock, and executeBindings takes and clears them in one step, then redraws only
 * the views whose bits are set. Each click listener is a PositionClickListener that carries a
 * source id, and onItemClick maps that id back to a view model method. The constructor ends with
 * invalidateAll, so the first binding pass attaches every listener and loads both icons.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.notifications2.ToolbarViewModel;

/**
 * Extends SearchBinding2, which supplies the view fields and the viewModel field used below, and
 * implements ClickCallback so that one onItemClick method serves all six click listeners.
 */
public class HomeHeaderBindingImpl extends SearchBinding2 implements PositionClickListener.ClickCallback {

    // included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // views with ids that are not bound
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final CardView cardView;
    // listener callbacks
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener2;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array. The
        // root card takes slot 0 and the six bound icons take slots 1 to 6, so these fill slots 7
        // to 22, which gives the 23 entries the constructor asks mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header_container, 7);
        sViewsWithIds.put(R.id.iv_app_logo, 8);
        sViewsWithIds.put(R.id.cl_drop_down, 9);
        sViewsWithIds.put(R.id.cl, 10);
        sViewsWithIds.put(R.id.text_spinner, 11);
        sViewsWithIds.put(R.id.dropdown_icon, 12);
        sViewsWithIds.put(R.id.cl_search_view, 13);
        sViewsWithIds.put(R.id.iv_search_button, 14);
        sViewsWithIds.put(R.id.et_search_view, 15);
        sViewsWithIds.put(R.id.iv_channel_button, 16);
        sViewsWithIds.put(R.id.tv_side_header, 17);
        sViewsWithIds.put(R.id.tv_left_title, 18);
        sViewsWithIds.put(R.id.cl_main_header, 19);
        sViewsWithIds.put(R.id.tv_main_header, 20);
        sViewsWithIds.put(R.id.tv_sub_header, 21);
        sViewsWithIds.put(R.id.cl_right_icon_view, 22);
    }

    /**
     * Finds all 23 views under root in one pass and hands the array to the private constructor,
     * which casts each slot to its view type.
     */
    public HomeHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private HomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The 1 is the number of observables this binding watches, here only the view model at
        // local id 0. The other arguments are bindings slots in the order SearchBinding2's
        // constructor takes them.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[22],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (androidx.appcompat.widget.AppCompatImageView) bindings[12],
                (androidx.appcompat.widget.AppCompatEditText) bindings[15],
                (androidx.appcompat.widget.AppCompatImageView) bindings[8],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (androidx.appcompat.widget.AppCompatImageView) bindings[16],
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.appcompat.widget.AppCompatImageView) bindings[3],
                (androidx.appcompat.widget.AppCompatImageView) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[14],
                (androidx.appcompat.widget.AppCompatImageView) bindings[6],
                (android.widget.TextView) bindings[11],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[21]);

        // These views carry layout tags that mapBindings reads to find them, and the tags are
        // reset to null once the views are mapped.
        clearIcon.setTag(null);
        micIcon.setTag(null);
        closeIcon.setTag(null);
        menuIcon.setTag(null);
        shareIcon.setTag(null);
        moreIcon.setTag(null);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Each listener keeps its source id, and a tap calls onItemClick with that id, which is
        // the only link between a view and the view model method it triggers.
        clickListener3 = new PositionClickListener(this, 3);
        clickListener5 = new PositionClickListener(this, 5);
        clickListener1 = new PositionClickListener(this, 1);
        clickListener4 = new PositionClickListener(this, 4);
        clickListener6 = new PositionClickListener(this, 6);
        clickListener2 = new PositionClickListener(this, 2);
        // Sets the full-invalidate bit 0x8 and requests a rebind, so the first executeBindings
        // pass attaches the listeners and sets both drawables.
        invalidateAll();
    }

    // fieldId values are BR ids: 0 for all properties, then notificationsOn and hasNotifications
    private boolean onChangeViewModel(ToolbarViewModel ViewModel, int fieldId) {
        // fieldId 0 means any property may have changed, so it sets bit 0x1, the same bit
        // setViewModel uses, which lies in both drawable masks 0xd and 0xb.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        // Bit 0x2 lies only in mask 0xb, so a notificationsOn change redraws shareIcon alone.
        if (fieldId == 656) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        // Bit 0x4 lies only in mask 0xd, so a hasNotifications change redraws micIcon alone.
        if (fieldId == 612) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        // Other property ids do not affect this layout, and returning false means no rebind is
        // requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that lands while this pass runs
        // sets bits in mDirtyFlags again and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so every getter in this pass uses the same
        // instance even if setViewModel runs meanwhile.
        ToolbarViewModel ViewModel = viewModel;
        boolean ViewModelHasNotifications = false;
        Drawable ViewModelNotificationsOnIconWithUnreadDrawableViewAndroidDrawableMessagesWithUnreadIconViewAndroidDrawableMessagesIcon = null;
        Boolean ViewModelNotificationsOn = null;
        boolean safeUnboxViewModelNotificationsOn = false;
        Drawable ViewModelHasNotificationsIconWithUnreadDrawableIconWithoutUnreadDrawable = null;

        // 0xf is the union of bits 0x1, 0x2, 0x4 and 0x8, and with none of them set there is
        // nothing to compute.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a new view model, a hasNotifications change or a full
            // invalidate. For example, dirtyFlags 0x2 gives 0x2 & 0xd = 0, so micIcon keeps its
            // drawable.
            if ((dirtyFlags & 0xdL) != 0) {

                // With a null view model hasNotifications stays false, so micIcon gets
                // notification_button_selector.
                if (ViewModel != null) {
                    // read viewModel.hasNotifications
                    ViewModelHasNotifications = ViewModel.getHasNotifications();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (ViewModelHasNotifications) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.hasNotifications ? @drawable/notification_dot_button_selector : @drawable/notification_button_selector
                ViewModelHasNotificationsIconWithUnreadDrawableIconWithoutUnreadDrawable = ViewModelHasNotifications ? AppCompatResources.getDrawable(micIcon.getContext(), R.drawable.notification_dot_button_selector) : AppCompatResources.getDrawable(micIcon.getContext(), R.drawable.notification_button_selector);
            }
            // 0xb is 0x1 | 0x2 | 0x8: a new view model, a notificationsOn change or a full
            // invalidate.
            if ((dirtyFlags & 0xbL) != 0) {


                // With a null view model notificationsOn stays null, safeUnbox turns it into
                // false, and shareIcon gets messages_icon.
                if (ViewModel != null) {
                    // read viewModel.notificationsOn
                    ViewModelNotificationsOn = ViewModel.getNotificationsOn();
                }
                // a null value counts as false
                safeUnboxViewModelNotificationsOn = ViewDataBinding.safeUnbox(ViewModelNotificationsOn);
                if ((dirtyFlags & 0xbL) != 0) {
                    if (safeUnboxViewModelNotificationsOn) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.notificationsOn ? @drawable/messages_with_unread_icon : @drawable/messages_icon
                ViewModelNotificationsOnIconWithUnreadDrawableViewAndroidDrawableMessagesWithUnreadIconViewAndroidDrawableMessagesIcon = safeUnboxViewModelNotificationsOn ? AppCompatResources.getDrawable(shareIcon.getContext(), R.drawable.messages_with_unread_icon) : AppCompatResources.getDrawable(shareIcon.getContext(), R.drawable.messages_icon);
            }
        }

        // Bit 0x8 comes only from invalidateAll, so listeners are attached on the first pass and
        // after a full invalidate, not on each property change. They stay attached between passes.
        if ((dirtyFlags & 0x8L) != 0) {

            // Click routing by sourceId: micIcon 5 calls onNotificationIconClick, shareIcon 4
            // onRefreshClick, moreIcon 6 onSearchIconClick, clearIcon 2 onToolbarBackClick,
            // menuIcon 3 onCloseClick, and closeIcon 1 onFaqClick.
            micIcon.setOnClickListener(clickListener5);

            shareIcon.setOnClickListener(clickListener4);
            moreIcon.setOnClickListener(clickListener6);
            clearIcon.setOnClickListener(clickListener2);
            menuIcon.setOnClickListener(clickListener3);
            closeIcon.setOnClickListener(clickListener1);
        }
        // Tests the same mask as the computation above, so the drawable is set only in a pass that
        // computed it.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(micIcon, ViewModelHasNotificationsIconWithUnreadDrawableIconWithoutUnreadDrawable);
        }
        // Same mask as the notificationsOn computation, so shareIcon is untouched when only
        // hasNotifications changed.
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(shareIcon, ViewModelNotificationsOnIconWithUnreadDrawableViewAndroidDrawableMessagesWithUnreadIconViewAndroidDrawableMessagesIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags means a property change or a view model swap has not yet
        // reached the views.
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
            // Assigns rather than ORs. That drops no work, because bit 0x8 lies in every mask
            // executeBindings tests and so covers all other bits.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model registered in setViewModel and the only observable watched
        // here, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ToolbarViewModel) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        // Moves the registration to the new view model so that its property changes arrive through
        // onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 lies in both drawable masks, so both icons are recomputed from the new view
            // model. Listeners are not reattached because bit 0x8 stays clear.
            mDirtyFlags |= 0x1L;
        }
        // BR id of the view model variable
        notifyPropertyChanged(839);
        // Only schedules a rebind, so the views change on the binding's next pass rather than
        // inside this call.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Skip if view model is null.
        switch (sourceId) {
            // Each case copies viewModel to a local first, so the null check and the call use one
            // reference. A source id outside 1 to 6 matches no case and does nothing.
            case 3: {
                // handle the view model method if not null
                ToolbarViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onCloseClick();
                }
                break;
            }

            case 5: {
                // handle the view model method if not null
                ToolbarViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onNotificationIconClick();
                }
                break;
            }

            case 1: {
                // handle the view model method if not null
                ToolbarViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onFaqClick();
                }
                break;
            }

            case 4: {
                // handle the view model method if not null
                ToolbarViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onRefreshClick();
                }
                break;
            }

            case 6: {
                // handle the view model method if not null
                ToolbarViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onSearchIconClick();
                }
                break;
            }

            case 2: {
                // handle the view model method if not null
                ToolbarViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onToolbarBackClick();
                }
                break;
            }
        }
    }
}
