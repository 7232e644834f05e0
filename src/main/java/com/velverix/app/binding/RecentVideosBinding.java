/*
 * Binds a UserProfileViewModel to a recent-videos section made of a title text, an adapter-driven
 * RecyclerView and a button whose click calls openAthleteVideos. onChangeViewModel maps property
 * ids to bits 0x1 to 0x8, and invalidateAll sets 0x10. executeBindings reads only the properties
 * whose bits are set, then writes them to the views. The hasRecentVideos value decides the
 * visibility of both the button and the root layout.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenges.cards.UserProfileViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.userprofile.RecentVideosAdapter;

/**
 * Extends ListItemBinding2 for the view fields and mViewModel, and takes clicks from the
 * PositionClickListener held in mCallback.
 */
public class RecentVideosBinding extends ListItemBinding2 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no bound expressions. mapBindings puts them at slots 4 to 6 so
        // the constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.constraint_recent_video, 4);
        sViewsWithIds.put(com.velverix.app.R.id.tv_recent_videos_label, 5);
        sViewsWithIds.put(com.velverix.app.R.id.tv_no_results_found, 6);
    }
    
        // views
        private final ConstraintLayout mboundView0;
        // listeners
    private final android.view.View.OnClickListener mCallback;
    
        /**
         * Starts with every bit set until invalidateAll narrows it to 0x10, the full-rebind bit.
         */
        private long mDirtyFlags = -1;

    public RecentVideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecentVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        this.button.setTag(null);
        // The root is not one of the base class fields, so this binding keeps it as mboundView0 in
        // order to set its visibility.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings, so one full rebind also
                // attaches the click listener.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeViewModel((UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 marks a change of all properties, the others single properties of the view model
    private boolean onChangeViewModel(UserProfileViewModel ViewModel, int fieldId) {
        // Example: id 477 sets 0x4, which mask 0x15 matches to reload the title text. Id 476 sets
        // 0x8, which 0x19 matches to swap the adapter. Id 379 sets 0x2, which 0x13 matches to
        // recompute visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 379: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 477: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 476: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 is View.VISIBLE, so the button stays visible while the view model reports recent
        // videos.
        int viewModelEditProfileBtnVisibility = 0;
        UserProfileViewModel viewModel = mViewModel;
        boolean viewModelHasRecentVideos = false;
        RecentVideosAdapter viewModelAthleteAdapter = null;
        java.lang.String viewModelVideoCountText = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                        // read ViewModel.sharedText
                        viewModelVideoCountText = viewModel.getVideoCountText();
                }

                // Example: hasRecentVideos true keeps the visibility at 0. False, or a null view
                // model, turns it to GONE.
                if((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.hasRecentVideos
                        viewModelHasRecentVideos = viewModel.getHasRecentVideos();
                    }
                    if(viewModelHasRecentVideos) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                    if(!viewModelHasRecentVideos) {
                            viewModelEditProfileBtnVisibility = android.view.View.GONE;
                    }
                }

                // With a null view model the adapter stays null, and setAdapter(null) then
                // detaches any adapter from recyclerView.
                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                        // read ViewModel.athleteAdapter
                        viewModelAthleteAdapter = viewModel.getAthleteAdapter();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full rebind, not on view model changes.
            this.button.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The root layout gets the same visibility as the button, so the whole section is GONE
            // until a recent video has loaded.
            this.button.setVisibility(viewModelEditProfileBtnVisibility);
            this.mboundView0.setVisibility(viewModelEditProfileBtnVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setAdapter(viewModelAthleteAdapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelVideoCountText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        UserProfileViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is ignored, because the only listener routed here is mCallback, created with id
        // 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openAthleteVideos();
        }
    }

        @Override
        public void setViewModel(UserProfileViewModel ViewModel) {
            // Registers under local field 0 so that property changes reach onChangeViewModel,
            // replacing any earlier registration.
            updateRegistration(0, ViewModel);
            this.mViewModel = ViewModel;
                synchronized(this) {
                    // 0x1 passes every view model mask, so all three properties are reread on the
                    // next bind.
                    mDirtyFlags |= 0x1L;
                }
            notifyPropertyChanged(879);
            super.requestRebind();
        }
}
