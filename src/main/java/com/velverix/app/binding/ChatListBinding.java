/*
 * Binds a chat list screen to a ChatListViewModel: the model's empty flag switches between the
 * empty-state layout and the RecyclerView, its adapter is attached to the list, and its loading
 * flag drives the refresh spinner. Setters and change notifications only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots those bits and updates just the views
 * whose mask matched. A pull gesture comes back through the position listener into onRefresh,
 * which asks the model to start loading.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionActionListener;
import com.velverix.app.chatlist.ChatListViewModel;
import com.velverix.app.views.chat.ChatGroupAdapter;
import com.velverix.app.views.chat.CustomSwipeToRefresh;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class ChatListBinding extends RefreshListBinding implements PositionActionListener.ActionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have ids but no binding expressions to slots 4 and 5; slots 0 to 3
     * are filled from the layout's binding tags, giving the six slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 4);
        sViewsWithIds.put(R.id.tv_empty_view_title, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout emptyStateLayout;
    /**
     * The single refresh listener has index 1. onRefresh ignores the index.
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshCallback;

    /**
     * Bit meanings as traced in this class: 0x1 model replaced or all of its properties changed,
     * 0x2 field 816, 0x4 field 615, 0x8 full invalidation. The constructor's invalidateAll
     * overwrites this starting value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ChatListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the one setRefreshModel
        // registers. The toolbar and title come from id slots 4 and 5, the list and refresh view
        // from tagged slots 2 and 1.
        super(bindingComponent, root, 1
                , (ToolbarView) bindings[4]
                , (RecyclerView) bindings[2]
                , (CustomSwipeToRefresh) bindings[1]
                , (AppCompatTextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyStateLayout = (ConstraintLayout) bindings[3];
        this.emptyStateLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mRefreshCallback = new PositionActionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches every mask in executeBindings (0xd, 0x9, 0xb and 0x8), so the next pass
            // re-reads all model values and also attaches the refresh listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRefreshModel(@Nullable ChatListViewModel RefreshModel) {
        // Slot 0 starts observing the new model and drops the old one, so later property changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, RefreshModel);
        this.refreshModel = RefreshModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRefreshModel((ChatListViewModel) object, fieldId);
        }
        return false;
    }

    // field ids are the generated BR property ids
    private boolean onChangeRefreshModel(ChatListViewModel RefreshModel, int fieldId) {
        // Field id 0 means all properties may have changed, so it sets 0x1, which all three value
        // masks contain. 816 sets 0x2, read only by mask 0xb (spinner), and 615 sets 0x4, read
        // only by mask 0xd (empty layout and list). Other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 816) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 615) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock: a change arriving during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatGroupAdapter refreshModelAdapter = null;
        int refreshModelEmptyFlagEmptyStateLayoutEmptyStateLayoutAndroidVisibilityRefreshModelEmptyFlagAndroidVisibilityGone = 0;
        int refreshModelEmptyFlagEmptyStateLayoutEmptyStateLayoutAndroidVisibilityGoneRefreshModelEmptyFlagAndroidVisibilityVisible = 0;
        boolean refreshModelLoading = false;
        ChatListViewModel refreshModel = this.refreshModel;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                Boolean refreshModelEmptyFlag1 = null;
                if (refreshModel != null) {
                    refreshModelEmptyFlag1 = refreshModel.getEmptyFlag();
                }
                // safeUnbox turns a null flag, or a missing model, into false. Example: emptyFlag
                // true gives emptyStateLayout VISIBLE and recyclerView GONE; false or null gives
                // the reverse, so the list shows by default.
                boolean refreshModelEmptyFlag = ViewDataBinding.safeUnbox(refreshModelEmptyFlag1);
                if (refreshModelEmptyFlag) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }

                refreshModelEmptyFlagEmptyStateLayoutEmptyStateLayoutAndroidVisibilityRefreshModelEmptyFlagAndroidVisibilityGone = ((refreshModelEmptyFlag) ? (View.VISIBLE) : (View.GONE));
                refreshModelEmptyFlagEmptyStateLayoutEmptyStateLayoutAndroidVisibilityGoneRefreshModelEmptyFlagAndroidVisibilityVisible = ((refreshModelEmptyFlag) ? (View.GONE) : (View.VISIBLE));
            }

            // The adapter is re-read only when the model itself changed or everything was
            // invalidated, not for field 816 or 615.
            if ((dirtyFlags & 0x9L) != 0) {
                if (refreshModel != null) {
                    // read refreshModel.adapter
                    refreshModelAdapter = refreshModel.getAdapter();
                }
            }

            if ((dirtyFlags & 0xbL) != 0) {
                Boolean refreshModelLoading1 = null;
                if (refreshModel != null) {
                    refreshModelLoading1 = refreshModel.getLoading();
                }
                refreshModelLoading = ViewDataBinding.safeUnbox(refreshModelLoading1);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyStateLayout.setVisibility(refreshModelEmptyFlagEmptyStateLayoutEmptyStateLayoutAndroidVisibilityRefreshModelEmptyFlagAndroidVisibilityGone);
            this.recyclerView.setVisibility(refreshModelEmptyFlagEmptyStateLayoutEmptyStateLayoutAndroidVisibilityGoneRefreshModelEmptyFlagAndroidVisibilityVisible);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ChatListViewModel.bindAdapter(this.recyclerView, refreshModelAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on full invalidation.
            this.swipeRefresh.setOnRefreshListener(mRefreshCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.swipeRefresh.setRefreshing(refreshModelLoading);
        }
    }

    @Override
    public final void onRefresh(int index) {
        // localize variables for thread safety
        // refreshModel != null
        boolean refreshModelJavaLangObjectNull1 = false;
        // refreshModel
        ChatListViewModel refreshModel = this.refreshModel;

        // With no model bound the pull gesture does nothing.
        refreshModelJavaLangObjectNull1 = (refreshModel) != (null);
        if (refreshModelJavaLangObjectNull1) {
            refreshModel.startLoading();
        }
    }
}
