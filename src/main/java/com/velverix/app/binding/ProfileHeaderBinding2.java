/*
 * Binds a notification row to a NotificationItemViewModel. The row's three avatars, badge, logo,
 * title and subtitle follow the model's flags and text, and a click on the root layout calls
 * handleClick. setViewModel and each of the model's property notifications set one bit in
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears the bits and re-reads
 * only the getters whose mask overlaps them. Each of the six getter masks includes 0x1 and 0x80,
 * so replacing the model or a full invalidation refreshes everything, while a single property
 * change touches only its own views.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.notifications.NotificationItemViewModel;

public class ProfileHeaderBinding2 extends AvatarBinding implements PositionClickListener.ClickCallback {

    /**
     * Null since no other binding layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the untagged logo_Container view slot 8, which the superclass receives as its
     * ConstraintLayout argument.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout from slot 0, kept here because the superclass takes no parameter for it; it
     * is the view that receives the click listener.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 for a replaced or wholly changed model, 0x2 to 0x40 one per observed property, and
     * 0x80 for full invalidation. The initial -1 holds until the constructor's invalidateAll sets
     * 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_Container, 8);
    }


    public ProfileHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps the root into a 9-slot array, with slots 0 to 7 filled by binding tag and slot 8 by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; the view model uses slot 0.
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // Clears each tagged view's binding tag; slot 8 was found by id and is not among them.
        this.avatarOne.setTag(null);
        this.avatarTwo.setTag(null);
        this.badge.setTag(null);
        this.avatarThree.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.logo.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // invalidate flag
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, including before the first pass.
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
            // Assigns 0x80 only. That bit is in all six getter masks and also gates the click
            // listener, so it alone redraws the whole row.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; anything else is ignored and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NotificationItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(NotificationItemViewModel ViewModel, int fieldId) {
        // Field id 0 is sent by notifyChange for the whole object; it sets 0x1 and so causes every
        // getter to be re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 472) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 502) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 809) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 323) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 835) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 361) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unmatched field id returns false, so the framework skips the rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a property change arriving mid-pass leaves its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsAvatarTwoVisible = false;
        int viewModelIsAvatarTwoVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitle = null;
        boolean viewModelIsBadgeVisible = false;
        int viewModelIsBadgeVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsRead = false;
        int viewModelIsReadViewINVISIBLEViewVISIBLE = 0;
        int viewModelIsReadSubtitleTextColorWhiteTwoColorWhiteOne = 0;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelIsAvatarThreeVisible = false;
        int viewModelIsAvatarThreeVisibleViewVISIBLEViewGONE = 0;
        // If the view model is null, every getter is skipped and the defaults apply: avatarOne is
        // VISIBLE with the whiteOne subtitle colour; avatarTwo, avatarThree, the logo and the
        // badge are GONE; and the title and subtitle are null.
        NotificationItemViewModel viewModel = mViewModel;

        // 0xff covers all eight input bits, and each inner block then tests its own mask. Example:
        // with only 0x10 set, the test passes 0xff and 0x91 but fails 0x85, 0xc1, 0x89, 0x83 and
        // 0xa1, so only isAvatarThreeVisible is called.
        if ((dirtyFlags & 0xffL) != 0) {

                if ((dirtyFlags & 0x85L) != 0) {

                        if (viewModel != null) {
                            viewModelIsAvatarTwoVisible = viewModel.isAvatarTwoVisible();
                        }
                        if((dirtyFlags & 0x85L) != 0) {
                                if(viewModelIsAvatarTwoVisible) {
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                        }
                        // GONE rather than INVISIBLE, so a hidden second avatar gives up its space
                        // in the layout.
                        viewModelIsAvatarTwoVisibleViewVISIBLEViewGONE = viewModelIsAvatarTwoVisible ? android.view.View.VISIBLE : android.view.View.GONE;

                }


                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {

                        if (viewModel != null) {
                            viewModelIsBadgeVisible = viewModel.isBadgeVisible();
                        }
                        if((dirtyFlags & 0x89L) != 0) {
                                if(viewModelIsBadgeVisible) {
                                        dirtyFlags |= 0x20000L;
                                }
                                else {
                                        dirtyFlags |= 0x10000L;
                                }
                        }
                        viewModelIsBadgeVisibleViewVISIBLEViewGONE = viewModelIsBadgeVisible ? android.view.View.VISIBLE : android.view.View.GONE;

                }


                if ((dirtyFlags & 0x83L) != 0) {

                        if (viewModel != null) {
                            viewModelIsRead = viewModel.isRead();
                        }
                        if((dirtyFlags & 0x83L) != 0) {
                                if(viewModelIsRead) {
                                        dirtyFlags |= 0x200L;
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x1000L;
                                }
                        }
                        // a read item hides the first avatar and dims the subtitle colour
                        viewModelIsReadViewINVISIBLEViewVISIBLE = viewModelIsRead ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                        // The first avatar uses INVISIBLE and keeps its space, unlike the GONE
                        // used for the other avatars. The colour is resolved through the subtitle
                        // view's resources on every pass that carries a bit from 0x83.
                        viewModelIsReadSubtitleTextColorWhiteTwoColorWhiteOne = ViewDataBinding.getColorFromResource(this.subtitleText, viewModelIsRead ? R.color.whiteTwo : R.color.whiteOne);
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (viewModel != null) {
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {

                        if (viewModel != null) {
                            viewModelIsAvatarThreeVisible = viewModel.isAvatarThreeVisible();
                        }
                        if((dirtyFlags & 0x91L) != 0) {
                                if(viewModelIsAvatarThreeVisible) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                        }
                        // This one value drives both avatarThree and the logo below.
                        viewModelIsAvatarThreeVisibleViewVISIBLEViewGONE = viewModelIsAvatarThreeVisible ? android.view.View.VISIBLE : android.view.View.GONE;

                }
        }
        // The apply steps below use the same masks as the read steps, so a view is only touched
        // when its value has just been recomputed.
        if ((dirtyFlags & 0x83L) != 0) {

            this.avatarOne.setVisibility(viewModelIsReadViewINVISIBLEViewVISIBLE);
            this.subtitleText.setTextColor(viewModelIsReadSubtitleTextColorWhiteTwoColorWhiteOne);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.avatarTwo.setVisibility(viewModelIsAvatarTwoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.badge.setVisibility(viewModelIsBadgeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.avatarThree.setVisibility(viewModelIsAvatarThreeVisibleViewVISIBLEViewGONE);
            this.logo.setVisibility(viewModelIsAvatarThreeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Set only on full invalidation, because the listener instance never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The title updates on 0x1, 0x40 or 0x80; the subtitle below updates on 0x1, 0x20 or
            // 0x80, independently of its colour.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // A local copy, so the null check and the call see the same model.
        NotificationItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.handleClick();
        }
    }

    @Override
    public void setViewModel(NotificationItemViewModel ViewModel) {
        // Retargets the slot-0 observer from the previous model to this one, so the new model's
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 refreshes all getter-driven views but leaves the root listener alone, since
            // only 0x80 sets it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its view-model property changed, using that
        // property's generated id.
        notifyPropertyChanged(945);
        super.requestRebind();
    }
}
