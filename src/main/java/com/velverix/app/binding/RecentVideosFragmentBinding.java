/*
 * Shows a BrandProfileViewModel's recent videos. It sets the list adapter, shows or hides the root
 * layout depending on getHasVideos, fills a text view with getVideoCount and wires a button whose
 * click calls openFirstVideo. Bit 0x1 marks a new or wholly changed model; 0x2, 0x4 and 0x8 mark
 * the three property ids handled in onChangeViewModel; and 0x10 marks a full invalidation.
 * executeBindings calls a getter and updates its view only when that getter's mask overlaps the
 * snapshot of dirty bits.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.brandprofile2.BrandProfileViewModel;
import com.velverix.app.views.userprofile.RecentVideosAdapter;

public class RecentVideosFragmentBinding extends SimpleListBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 6 are found by id; slots 1 to 3 come from binding tags, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.constraint_recent_video, 4);
        sViewsWithIds.put(R.id.tv_recent_videos_label, 5);
        sViewsWithIds.put(R.id.tv_no_results_found, 6);
    }
    @NonNull
    private final ConstraintLayout rootView;
    @Nullable
    private final View.OnClickListener buttonClickListener;
    private long mDirtyFlags = -1L;

    public RecentVideosFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexed 0 to 6, which the private constructor casts to SimpleListBinding's
        // view parameters.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecentVideosFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        this.button.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeText.setTag(null);
        setRootTag(root);
        // Built once with this binding as its callback and id 1, and attached to the button only
        // when bit 0x10 is set.
        buttonClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask that executeBindings uses, so a full invalidation
                // re-reads all three getters and resets every view and the listener.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BrandProfileViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BrandProfileViewModel ViewModel, int fieldId) {
        // The bits are mapped as _all to 0x1, 702 to 0x2, 477 to 0x4 and 476 to 0x8. For example,
        // id 477 sets 0x4, which only mask 0x15 contains, so only the count text is re-read and
        // set.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 702) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 477) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 476) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BrandProfileViewModel ViewModel) {
        // Registers the model in slot 0 so that its changes reach onFieldChange. 0x1 lies in masks
        // 0x19, 0x13 and 0x15, so a new model refreshes the adapter, visibility and text, but not
        // the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound view model variable
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set by another thread mid-bind survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        boolean viewModelHasVideos = false;
        BrandProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelVideoCountText = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        RecentVideosAdapter viewModelVideoAdapter = null;

        // 0x1f covers every pending bit. The inner masks are 0x1 plus 0x10 plus one property bit:
        // 0x8 for the adapter, 0x2 for visibility and 0x4 for the text.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoAdapter
                        viewModelVideoAdapter = viewModel.getVideoAdapter();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    // read viewModel.hasVideos
                    viewModelHasVideos = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasVideos() : null);
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelHasVideos) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // For example, true gives View.VISIBLE, while false or null gives View.GONE,
                    // which hides the whole root layout below.
                    viewModelVisibleViewVISIBLEViewGONE = ((viewModelHasVideos) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoCountText
                        viewModelVideoCountText = viewModel.getVideoCount();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.rootView.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null model passes a null adapter, so the list is left with no adapter.
            this.recyclerView.setAdapter(viewModelVideoAdapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swipeText, viewModelVideoCountText);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        BrandProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no model the click is ignored; otherwise openFirstVideo runs.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openFirstVideo();
        }
    }
}
