/*
 * Binds a WatchViewModel to a card with a view pager, an avatar, a follow button, three text views
 * and page indicators, on top of the views held by OnboardingBinding. onChangeItem turns each of
 * five property ids into its own dirty bit; 0x1 marks the whole item and 0x40 a full rebind.
 * executeBindings snapshots and clears the bits, reads from the item only the values whose masks
 * are dirty, and then sets text, avatar and visibility on the matching views. The follow button's
 * clicks come back through onItemClick, which opens the item's selected video.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.feed.items.FollowingItemViewModel;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.customviews.viewpager.AutoScrollViewPager;
import com.velverix.app.views.customviews.watchindicator.WatchDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class WatchViewPagerBinding extends OnboardingBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views found by id fill slots 10 to 14. Slots 1 to 9 come from binding tags, and slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor replaces this with 0x40 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Tagged layouts that the base class takes no field for. Slot 0 is the root, and only the slot
     * 2 layout is bound below.
     */
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView2;
    private final View.OnClickListener mClickListener;

    static {
        sViewsWithIds.put(com.velverix.app.R.id.viewPager, 10);
        sViewsWithIds.put(com.velverix.app.R.id.constraint_viewpager, 11);
        sViewsWithIds.put(com.velverix.app.R.id.viewPagerIndicator, 12);
        sViewsWithIds.put(com.velverix.app.R.id.viewPagerCountDots, 13);
        sViewsWithIds.put(com.velverix.app.R.id.tv_watch, 14);
    }

    public WatchViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 to 9 come from binding tags and 10 to 14 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private WatchViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own order, so parameter order and slot
        // numbers differ; slot 11 comes first, for example.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[7]
                , (WatchDotsIndicator) bindings[9]
                , (CircleImageView) bindings[5]
                , (AppCompatButton) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[14]
                , (AutoScrollViewPager) bindings[10]
                , (LinearLayout) bindings[13]
                , (RelativeLayout) bindings[12]
                );
        this.rootLayout.setTag(null);
        this.pageIndicator.setTag(null);
        this.avatarImage.setTag(null);
        this.followButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nameText.setTag(null);
        this.bioText.setTag(null);
        this.statsText.setTag(null);
        this.indicatorLayout.setTag(null);
        setRootTag(root);
        // onItemClick does not read its position, so this id selects no branch.
        mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // Bit 0 marks the view model itself, bits 1-5 its single properties.
    private boolean onChangeItem(WatchViewModel item, int fieldId) {
        // Field id 0 means the whole item changed. It sets bit 0x1, which every value mask in
        // executeBindings includes but the click-listener mask does not.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 206) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 830) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WatchViewModel item = mViewModel;
        String itemCurrentVideoUrl = null;
        int defaultVisibility = 0;
        String itemCurrentSubtitle;
        int itemVideoPlayingViewGONEViewVISIBLE;
        String itemCurrentTitle;
        int itemIsPageReadyViewGONEViewVISIBLE;
        int itemIsPageReadyViewVISIBLEViewGONE;
        int itemVideoPlayingViewINVISIBLEViewVISIBLE;
        // 0x7f covers bits 0x1 to 0x40, so the item is read only when some bit is dirty.
        if ((0x7fL & dirtyFlags) != 0L) {
            // Mask 0x61 is 0x1, 0x20 and 0x40, so the subtitle is read again for a new item, for
            // property 24 or for a full rebind. The title uses 0x49 (property 207) and the video
            // url uses 0x51 (property 830) in the same way.
            itemCurrentSubtitle = (dirtyFlags & 0x61L) != 0L && item != null ? item.getCurrentSubtitle() : null;
            if ((dirtyFlags & 0x49L) != 0L && item != null) {
                itemCurrentTitle = item.getCurrentTitle();
            } else {
                itemCurrentTitle = null;
            }
            if ((dirtyFlags & 0x51L) != 0L && item != null) {
                itemCurrentVideoUrl = item.getCurrentVideoUrl();
            }
            // 0x43 ties page readiness to property 206 plus the item and full-rebind bits.
            long pageReadyDirty = dirtyFlags & 0x43L;
            if (pageReadyDirty != 0L) {
                boolean itemIsPageReady;
                if (item != null) {
                    itemIsPageReady = item.isPageReady();
                } else {
                    // No item counts as not ready, which shows indicatorLayout and hides
                    // mboundView2.
                    itemIsPageReady = false;
                }
                if (pageReadyDirty != 0L) {
                    if (itemIsPageReady) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                }
                // Ready gives indicatorLayout 8 (GONE) and mboundView2 0 (VISIBLE). Not ready
                // gives the reverse, so exactly one of the two is shown.
                if (itemIsPageReady) {
                    itemIsPageReadyViewGONEViewVISIBLE = 8;
                } else {
                    itemIsPageReadyViewGONEViewVISIBLE = 0;
                }
                if (itemIsPageReady) {
                    itemIsPageReadyViewVISIBLEViewGONE = 0;
                } else {
                    itemIsPageReadyViewVISIBLEViewGONE = 8;
                }
            } else {
                itemIsPageReadyViewGONEViewVISIBLE = 0;
                itemIsPageReadyViewVISIBLEViewGONE = 0;
            }
            // 0x45 ties playback to property 157 plus the item and full-rebind bits.
            long videoPlayingDirty = dirtyFlags & 0x45L;
            if (videoPlayingDirty != 0L) {
                boolean itemVideoPlaying;
                if (item != null) {
                    itemVideoPlaying = item.isVideoPlaying();
                } else {
                    itemVideoPlaying = false;
                }
                if (videoPlayingDirty != 0L) {
                    if (itemVideoPlaying) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x2000L;
                    }
                }
                // While a video plays, rootLayout and bioText become GONE (8) and pageIndicator
                // becomes INVISIBLE (4), which hides it but keeps its space. Otherwise all three
                // are VISIBLE (0).
                itemVideoPlayingViewGONEViewVISIBLE = itemVideoPlaying ? 8 : defaultVisibility;
                itemVideoPlayingViewINVISIBLEViewVISIBLE = itemVideoPlaying ? 4 : 0;
            } else {
                itemVideoPlayingViewGONEViewVISIBLE = 0;
                itemVideoPlayingViewINVISIBLEViewVISIBLE = 0;
            }
        } else {
            // No setter below runs in this branch, because each of their masks lies within 0x7f,
            // so these values are never applied.
            itemCurrentVideoUrl = null;
            itemCurrentSubtitle = null;
            itemCurrentTitle = null;
            itemVideoPlayingViewGONEViewVISIBLE = 0;
            itemVideoPlayingViewINVISIBLEViewVISIBLE = 0;
            itemIsPageReadyViewVISIBLEViewGONE = 0;
            itemIsPageReadyViewGONEViewVISIBLE = 0;
        }
        // Example: property 157 alone sets 0x4, which only this mask matches, so just these three
        // visibilities change and no text is rewritten.
        if ((0x45L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(itemVideoPlayingViewGONEViewVISIBLE);
            this.pageIndicator.setVisibility(itemVideoPlayingViewINVISIBLEViewVISIBLE);
            this.bioText.setVisibility(itemVideoPlayingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            // Loads the avatar from the current video url through FollowingItemViewModel's static
            // adapter; with no item set it passes null.
            FollowingItemViewModel.bindAvatar(this.avatarImage, itemCurrentVideoUrl);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            // Only a full rebind attaches the listener. A new item needs no rewiring because
            // onItemClick reads mViewModel at click time.
            this.followButton.setOnClickListener(mClickListener);
        }
        if ((0x43L & dirtyFlags) != 0L) {
            this.mboundView2.setVisibility(itemIsPageReadyViewVISIBLEViewGONE);
            this.indicatorLayout.setVisibility(itemIsPageReadyViewGONEViewVISIBLE);
        }
        if ((0x61L & dirtyFlags) != 0L) {
            // The subtitle goes to nameText, and the title, below, goes to statsText.
            TextViewBindingAdapter.setText(this.nameText, itemCurrentSubtitle);
        }
        if ((dirtyFlags & 0x49L) != 0L) {
            TextViewBindingAdapter.setText(this.statsText, itemCurrentTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask, so the first pass after construction sets every bound view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((WatchViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(WatchViewModel viewModel) {
        // Moves the change listener to the new item as local field 0, the only slot that
        // onFieldChange handles.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(955);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        WatchViewModel viewModel = mViewModel;
        // Clicks made while no item is set are dropped.
        if (viewModel != null) {
            viewModel.openSelectedVideo();
        }
    }
}
