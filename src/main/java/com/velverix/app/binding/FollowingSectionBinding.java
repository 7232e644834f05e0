/*
 * Binds a following-section layout to a WatchViewModel. setViewModel and property-change callbacks
 * set bits in mDirtyFlags, and executeBindings later reads only the view model properties whose
 * bits are set, then applies the results to view visibility and to the recycler's adapter. Bit 0x1
 * covers a new view model reference, bits 0x2 to 0x10 cover single properties, and bit 0x20 from
 * invalidateAll selects every branch. Taps on the title and the button reach onItemClick through
 * PositionClickListener instances and are forwarded to whatever view model is current at that
 * moment. Outside the field initializer, mDirtyFlags is only touched under the instance lock.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.adapter2.FollowingAdapter;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class FollowingSectionBinding extends ListContentBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 and 8 are located by resource id; the other slots of the 9-slot array hold views
        // located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_following_sub_title, 7);
        sViewsWithIds.put(R.id.view_content_category, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    private final View.OnClickListener mCallbackTwo;
    /**
     * mCallbackOne serves the title and mCallbackTwo the button; both are built once in the
     * constructor and attached only on a pass where bit 0x20 is dirty.
     */
    private final View.OnClickListener mCallbackOne;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x20
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;
    public FollowingSectionBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills indices 0 to 8 from the inflated root, which the private constructor
        // casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FollowingSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: the view model, registered as local field
        // 0 in setViewModel.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[8]
        );
        // The mapping tags on the bound views are cleared before setRootTag tags the root with
        // this binding.
        this.button.setTag(null);
        this.layout.setTag(null);
        this.progress.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recycler.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);

        setRootTag(root);
        // listeners
        mCallbackTwo = new PositionClickListener(this, 2);
        mCallbackOne = new PositionClickListener(this, 1);
        // Bit 0x20 makes the first pass read every property and attach both click listeners.
        invalidateAll();
    }

    // Marks the dirty bit of the changed property; field id 0 stands for all properties.
    private boolean onChangeViewModel(WatchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 377) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 227) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 630) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown ids leave mDirtyFlags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views update sets fresh
        // bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WatchViewModel viewModel = this.mViewModel;
        // These defaults hold when viewModel is null: layout GONE, progress GONE, recycler
        // VISIBLE, subtitle GONE and a null adapter.
        boolean viewModelAuthenticated = false;
        boolean viewModelChallengesLoading = false;
        int ViewModelFollowingSectionViewChallengesDataChallengesViewJavaLangBooleanViewVISIBLEViewGONE = 0;
        int ViewModelFollowingSectionViewChallengesDataChallengesViewJavaLangBooleanViewVISIBLE = 0;
        FollowingAdapter viewModelFeedAdapter = null;
        boolean viewModelFollowingLoading = false;
        int ViewModelFollowingSectionViewChallengesViewGONE = 0;
        int viewModelFollowingLoadingViewVISIBLEViewGONE = 0;
        // 0x3f is the union of all six dirty bits; with none set, no property is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 is 0x1, 0x2 and 0x20. Example: fieldId 377 gives dirtyFlags 0x4, and 0x4 & 0x23
            // is 0, so authenticated is not read and layout keeps its visibility.
            if ((dirtyFlags & 0x23L) != 0) {
                // read view model.authenticated
                if ((viewModel) != null) {
                     viewModelAuthenticated = viewModel.isAuthenticated();
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelAuthenticated) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                 ViewModelFollowingSectionViewChallengesViewGONE = viewModelAuthenticated ? View.VISIBLE : View.GONE;
            }
            // 0x25 is 0x1, 0x4 and 0x20; this one flag drives recycler and subtitle in opposite
            // directions.
            if ((dirtyFlags & 0x25L) != 0) {
                // read view model.challengesLoading
                if ((viewModel) != null) {
                     viewModelChallengesLoading = viewModel.isChallengesLoading();
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelChallengesLoading) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                 // While loading, subtitle is VISIBLE and recycler GONE; once loading ends it is
                 // the reverse.
                 ViewModelFollowingSectionViewChallengesDataChallengesViewJavaLangBooleanViewVISIBLEViewGONE = viewModelChallengesLoading ? View.VISIBLE : View.GONE;
                 ViewModelFollowingSectionViewChallengesDataChallengesViewJavaLangBooleanViewVISIBLE = viewModelChallengesLoading ? View.GONE : View.VISIBLE;
            }
            // 0x31 is 0x1, 0x10 and 0x20, so property 630 is what refreshes the progress bar.
            if ((dirtyFlags & 0x31L) != 0) {
                // read view model.followingLoading
                if ((viewModel) != null) {
                     viewModelFollowingLoading = viewModel.isFollowingLoading();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelFollowingLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                 viewModelFollowingLoadingViewVISIBLEViewGONE = viewModelFollowingLoading ? View.VISIBLE : View.GONE;
            }
            // 0x29 is 0x1, 0x8 and 0x20; on other passes the recycler keeps its current adapter.
            if ((dirtyFlags & 0x29L) != 0) {
                // read view model.feedAdapter
                if ((viewModel) != null) {
                     viewModelFeedAdapter = viewModel.getFeedAdapter();
                }
            }
        }
        // The listeners look up mViewModel at tap time, so a later setViewModel needs no
        // re-attaching.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(mCallbackTwo);
            this.title.setOnClickListener(mCallbackOne);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.layout.setVisibility(ViewModelFollowingSectionViewChallengesViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progress.setVisibility(viewModelFollowingLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.recycler.setVisibility(ViewModelFollowingSectionViewChallengesDataChallengesViewJavaLangBooleanViewVISIBLE);
            this.subtitle.setVisibility(ViewModelFollowingSectionViewChallengesDataChallengesViewJavaLangBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null view model this sets a null adapter, removing the previous one.
            this.recycler.setAdapter(viewModelFeedAdapter);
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
            // Assigns instead of ORing, since 0x20 alone is in every mask and already selects
            // every branch.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WatchViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable WatchViewModel ViewModel) {
        // updateRegistration moves the change listener to the new view model, or drops it for
        // null, before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new view model refreshes all properties but does
            // not re-attach listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(955);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceView, View view) {
        // callback handler
        switch(sourceView) {

                // Case numbers match the ids given in the constructor: 1 for the title's listener,
                // 2 for the button's. With no view model set, a tap does nothing.
                case 1: {
                    WatchViewModel viewModel = this.mViewModel;
                    boolean viewModelNotNull = ((viewModel) != null);
                    if(viewModelNotNull) {
                        viewModel.openFollowingFeed();
                    }
                    break;
                }

                case 2: {
                    WatchViewModel viewModel = this.mViewModel;
                    boolean viewModelNotNull = ((viewModel) != null);
                    if(viewModelNotNull) {
                        viewModel.openUploadProcessing();
                    }
                    break;
                }
        }

    }

}
