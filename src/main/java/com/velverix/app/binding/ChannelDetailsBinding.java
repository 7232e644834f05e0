/*
 * Binds a FavoriteVideosViewModel to a done button, a list and an empty-state text, on top of the
 * views held by TabbedListBinding. onFieldChange maps each known property id of the view model to
 * a bit in mDirtyFlags. setViewModel and invalidateAll also set bits and ask for a rebind.
 * executeBindings then takes and clears the bits under the object lock and updates only the views
 * whose masks match. Clicks on the done button come back through onItemClick, which looks up the
 * current view model at click time.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.ui.FavoriteVideosViewModel;
import com.velverix.app.views.channeldetails.FavoriteVideosAdapter;
import com.velverix.app.views.customviews.tabbar.TabBarView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class ChannelDetailsBinding extends TabbedListBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, each paired with its slot in the
     * array that mapBindings returns; slots 1 to 3 come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8. Bits:
     * 0x1 means the view model was replaced or fully changed, 0x2 property 203, 0x4 property 623,
     * 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mClickListener;

    static {
        sViewsWithIds.put(com.velverix.app.R.id.header_toolbar_container, 4);
        sViewsWithIds.put(com.velverix.app.R.id.nested_scroll_container, 5);
        sViewsWithIds.put(com.velverix.app.R.id.tv_title, 6);
        sViewsWithIds.put(com.velverix.app.R.id.tv_header_section_note, 7);
        sViewsWithIds.put(com.velverix.app.R.id.view_divider, 8);
        sViewsWithIds.put(com.velverix.app.R.id.bottom_tab_bar, 9);
    }

    public ChannelDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the slot count: index 0 is the root and 1 to 9 are the views handed to the
        // other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChannelDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, the view model that
        // setViewModel registers as local field 0.
        super(bindingComponent, root, 1
                , (TabBarView) bindings[9]
                , (AppCompatButton) bindings[1]
                , (ToolbarView) bindings[4]
                , (NestedScrollView) bindings[5]
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[8]
                );
        // Clearing the tags drops the markers that mapBindings used to locate these views.
        this.doneButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // onItemClick never reads its position, so this id picks no branch.
        mClickListener = new PositionClickListener(this, 1);
        // Leaves only 0x8 set, and every mask in executeBindings includes 0x8, so the first pass
        // binds all three views.
        invalidateAll();
    }

    /**
     * Returns true only for the three ids it knows, so other property changes cause no rebind.
     * Field id 0 is data binding's signal that the whole object changed.
     */
    private boolean onChangeViewModel(FavoriteVideosViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 203) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 623) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        FavoriteVideosViewModel viewModel = mViewModel;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        FavoriteVideosAdapter viewModelAdapter = null;
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd is 0x1, 0x4 and 0x8, so emptiness is read again for a new view model, for
            // property 623 or for a full rebind, but not for property 203.
            long isEmptyDirty = dirtyFlags & 0xdL;
            if (isEmptyDirty != 0L) {
                // safeUnbox turns a null result into false, and so does a null view model, so with
                // no view model the empty text is hidden.
                boolean viewModelIsEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isEmpty() : null);
                if (isEmptyDirty != 0L) {
                    dirtyFlags |= viewModelIsEmpty ? 0x20L : 0x10L;
                }
                // The visibility stays 0 (VISIBLE) only when the list is empty and otherwise
                // becomes 8 (GONE); for example isEmpty() returning false hides the text.
                if (!viewModelIsEmpty) {
                    viewModelIsEmptyViewVISIBLEViewGONE = 8;
                }
            }
            // 0xb is 0x1, 0x2 and 0x8, so the adapter is fetched for property 203 but not for 623.
            // With a null view model the adapter stays null, and the list is given null.
            if ((dirtyFlags & 0xbL) != 0L && viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        // Only a full rebind attaches the listener. A new view model needs no rewiring because
        // onItemClick reads mViewModel when the click happens.
        if ((0x8L & dirtyFlags) != 0L) {
            this.doneButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            this.listView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.emptyText.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means executeBindings has not yet applied some change.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the one full-rebind
            // bit, which covers all of them.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((FavoriteVideosViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(FavoriteVideosViewModel viewModel) {
        // Moves the change listener from the previous view model to this one, so later
        // notifications arrive as local field 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its own property 204 changed.
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        FavoriteVideosViewModel viewModel = mViewModel;
        // With no view model set, a click does nothing.
        if (viewModel != null) {
            viewModel.playAll();
        }
    }
}
