/*
 * Binds a list screen to a WhoToFollowViewModel. The model supplies the list adapter, a flag that
 * hides the top layout and removes the bottom paddings, and a flag that shows the progress bar;
 * the button's click calls scheduleFacebookLogin. setViewModel and property notifications set bits
 * in mDirtyFlags and request a rebind, and executeBindings reads and clears those bits under the
 * lock and re-reads only the getters whose mask overlaps them. The adapter is re-read only when
 * the model is replaced or on a full invalidation, since no observed field id maps to it.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.follow.suggestions.WhoInviteAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.invite.WhoToFollowViewModel;

public class ViewContainerBinding extends LoadingListBinding implements PositionClickListener.ClickCallback {

    /**
     * Null because no binding layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Untagged views found by id: view_container goes to slot 6 and img_facebook to slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout from slot 0, kept here because the superclass constructor takes no argument
     * for it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to the button only on a full-invalidation pass.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 for a replaced or wholly changed model, 0x2 for field 838, 0x4 for field 453 and
     * 0x8 for full invalidation. The initial -1 lasts until the constructor's invalidateAll sets
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_container, 6);
        sViewsWithIds.put(R.id.img_facebook, 7);
    }


    public ViewContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 5 are filled by binding tag, and 6 and 7 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the view model at slot 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
        // Clears the binding tags on the tagged views; slots 6 and 7 were found by id and are left
        // alone.
        this.button.setTag(null);
        this.layoutTop.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
        this.layoutBottom.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // invalidate flag
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending.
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
            // 0x8 is in masks 0xb, 0xd and 0x9 and alone gates the button listener, so this one
            // bit redraws everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; other slots return false and request no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((WhoToFollowViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(WhoToFollowViewModel ViewModel, int fieldId) {
        // Field id 0, the whole-object notification, sets 0x1, which is in masks 0xb, 0xd and 0x9.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 838) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 453) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other id returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot, then clear under the lock, so a change made during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowFacebookButtonViewVISIBILITYGONEVISIBLE = 0;
        float viewModelDpDimenDp0ListDpDimenDp56 = 0f;
        float f64Dp = 0f;
        java.lang.Boolean viewModelShowRequestLoader = null;
        int viewModelShowRequestLoaderViewVISIBILITYGONE = 0;
        java.lang.Boolean viewModelShowFacebookButtonView = null;
        WhoInviteAdapter viewModelWhoInviteAdapter = null;
        // A null model leaves both Booleans null, which safeUnbox reads as false. The result is a
        // VISIBLE top layout, list padding of R.dimen.dp_56, bottom padding of R.dimen.dp_30, a
        // GONE progress bar and a null adapter.
        WhoToFollowViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // Read only for bits in 0xb, meaning the model was replaced, field 838
                            // changed or everything was invalidated.
                            viewModelShowFacebookButtonView = viewModel.isFacebookLayoutHidden();
                        }
                        if((dirtyFlags & 0xbL) != 0) {
                            if(ViewDataBinding.safeUnbox(viewModelShowFacebookButtonView)) {
                                    dirtyFlags |= 0x80L | 0x200L;
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x40L | 0x100L;
                                    dirtyFlags |= 0x400L;
                            }
                        }

                        // the top layout is hidden and the bottom paddings dropped while the flag is set
                        viewModelShowFacebookButtonViewVISIBILITYGONEVISIBLE = ViewDataBinding.safeUnbox(viewModelShowFacebookButtonView) ? (ViewDataBinding.safeUnbox(viewModelShowFacebookButtonView) ? android.view.View.GONE : android.view.View.VISIBLE) : (ViewDataBinding.safeUnbox(viewModelShowFacebookButtonView) ? android.view.View.GONE : android.view.View.VISIBLE);

                                // getDimension returns the size in pixels as a float. This layout
                                // gets R.dimen.dp_30 when the flag is false and R.dimen.dp_0 when
                                // it is true.
                                if(!ViewDataBinding.safeUnbox(viewModelShowFacebookButtonView)) f64Dp = this.layoutBottom.getResources().getDimension(R.dimen.dp_30);
                        else f64Dp = this.layoutBottom.getResources().getDimension(R.dimen.dp_0);

                      if (ViewDataBinding.safeUnbox(viewModelShowFacebookButtonView)) {
                         // The list padding follows the same flag, R.dimen.dp_0 when set and
                         // R.dimen.dp_56 when clear, and is read through the list's own resources.
                         viewModelDpDimenDp0ListDpDimenDp56 = this.list.getResources().getDimension(R.dimen.dp_0);
                      } else {
                          viewModelDpDimenDp0ListDpDimenDp56 = this.list.getResources().getDimension(R.dimen.dp_56);
                      }
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            viewModelShowRequestLoader = viewModel.getShowRequestLoader();
                        }
                        // VISIBLE when the loader flag is true, and GONE when it is false or null.
                        viewModelShowRequestLoaderViewVISIBILITYGONE = ViewDataBinding.safeUnbox(viewModelShowRequestLoader) ? (ViewDataBinding.safeUnbox(viewModelShowRequestLoader) ? android.view.View.VISIBLE : android.view.View.GONE) : (ViewDataBinding.safeUnbox(viewModelShowRequestLoader) ? android.view.View.VISIBLE : android.view.View.GONE);
                        if((dirtyFlags & 0xdL) != 0) {
                                if(ViewDataBinding.safeUnbox(viewModelShowRequestLoader)) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                        }

                }
                if ((dirtyFlags & 0x9L) != 0) {

                        if (viewModel != null) {
                            // Stays null when the model is null.
                            viewModelWhoInviteAdapter = viewModel.getWhoInviteAdapter();
                        }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Button clicks go through mCallback1 to onItemClick.
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The visibility and both paddings are applied together under one mask, so they always
            // reflect the same reading of the flag.
            this.layoutTop.setVisibility(viewModelShowFacebookButtonViewVISIBILITYGONEVISIBLE);

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.list, viewModelDpDimenDp0ListDpDimenDp56);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.layoutBottom,f64Dp);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(viewModelShowRequestLoaderViewVISIBILITYGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Hands the list and the adapter, possibly null, to the view model's static helper;
            // this runs only for bits 0x1 or 0x8.
            WhoToFollowViewModel.bindAdapter(this.list, viewModelWhoInviteAdapter);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // A local copy, so the null check and the call use the same model.
        WhoToFollowViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.scheduleFacebookLogin();
        }
    }

    @Override
    public void setViewModel(WhoToFollowViewModel ViewModel) {
        // Moves the slot-0 observer from the old model to this one, so the new model's
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 re-reads both flags and the adapter but does not reattach the button
            // listener, which needs 0x8.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its view-model property changed, using that
        // property's generated id.
        notifyPropertyChanged(960);
        super.requestRebind();
    }
}
