/*
 * Binds a toolbar screen to a NotificationListViewModel, showing either a RecyclerView or an
 * empty-state panel. setViewModel and the model's change notifications set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits: it picks which of mboundView2 and
 * recyclerView is visible from getShowEmpty, and passes the model's list adapter to
 * NotificationListViewModel.bindAdapter. The single click listener, on actionButton, leads to
 * onItemClick, which forwards to the model only when one is set. mDirtyFlags is shared by these
 * paths and changed only under the instance lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.notifications.NotificationListViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.notification.InAppNotificationAdapter;

public class EmptyStateBinding extends ToolbarRecyclerBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 4 to 7. mapBindings is told there are 8 slots, one above the
        // highest.
        sViewsWithIds.put(R.id.header_toolbar_container, 4);
        sViewsWithIds.put(R.id.iv_empty_view, 5);
        sViewsWithIds.put(R.id.tv_empty_view_title, 6);
        sViewsWithIds.put(R.id.tv_empty_view_message, 7);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView2;
    // listeners
    private final View.OnClickListener mCallback1;
    // pending change bits; all set until the first rebind
    private long mDirtyFlags = -1L;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[3]
            , (ToolbarView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (RecyclerView) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 is the panel whose visibility executeBindings always sets opposite to
        // recyclerView's.
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit. Only it attaches the click listener, and it lies
                // in both masks 0x7 and 0x5, so the first bind also sets visibility and the
                // adapter.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(NotificationListViewModel ViewModel) {
        // Registers the model as observed field 0, so its later notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NotificationListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NotificationListViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model as changed (bit 0x1, which covers both visibility and
        // the adapter). Id 615 sets bit 0x2, which only mask 0x7 includes, so it refreshes
        // visibility without rebinding the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 615) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so changes made during the view
        // updates set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowEmptyViewGone = 0;
        InAppNotificationAdapter viewModelListAdapter = null;
        int viewModelShowEmptyViewVisible = 0;
        NotificationListViewModel viewModel = mViewModel;
        boolean viewModelShowEmpty = false;

        // safeUnbox turns a null Boolean into false. With no model, or a null getShowEmpty result,
        // the list is shown and the empty panel is hidden.
        if ((dirtyFlags & 0x7L) != 0) {



                        // read viewModel.getShowEmpty()
                        viewModelShowEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getShowEmpty() : null);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelShowEmpty) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read viewModelShowEmpty ? View.VISIBLE : View.GONE
                    viewModelShowEmptyViewGone = ((viewModelShowEmpty) ? (View.VISIBLE) : (View.GONE));
                    // read viewModelShowEmpty ? View.GONE : View.VISIBLE
                    viewModelShowEmptyViewVisible = ((viewModelShowEmpty) ? (View.GONE) : (View.VISIBLE));

                    // The adapter is fetched only when bit 0x1 or 0x4 is set. The later
                    // bindAdapter call tests the same mask 0x5, so it never receives the null left
                    // here by a pass with only 0x2 set.
                    if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                        // read viewModel.getListAdapter()
                        viewModelListAdapter = viewModel.getListAdapter();
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // viewModelShowEmptyViewGone holds VISIBLE when showEmpty is true. Example: showEmpty
            // true gives mboundView2 VISIBLE and recyclerView GONE; false gives the reverse.
            this.mboundView2.setVisibility(viewModelShowEmptyViewGone);
            this.recyclerView.setVisibility(viewModelShowEmptyViewVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives null as the adapter when no model is set and bit 0x1 or 0x4 is pending.
            NotificationListViewModel.bindAdapter(this.recyclerView, viewModelListAdapter);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Reads mViewModel at click time, so clicks before setViewModel do nothing.
        NotificationListViewModel viewModel = mViewModel;



                // Only one listener exists, so sourceId is not checked. Any further listener
                // created with this callback would also call openChallengesTab.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openChallengesTab();
                }
    }
}
