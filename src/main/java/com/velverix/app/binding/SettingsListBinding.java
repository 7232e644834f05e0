/*
 * Binds a WatchViewModel to a layout with a container, a RecyclerView and a text view, hiding the
 * container by getInitialFlag and feeding the list from getTabsAdapter. setViewModel, property
 * changes and invalidateAll OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings then snapshots those bits and updates only the views whose inputs changed. Bit
 * 0x1 means a new or wholly changed view model, 0x2 and 0x4 mean single property changes, and 0x8
 * means full invalidation.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.adapter2.CategoriesAdapter;
import com.velverix.app.feed.items.WatchViewModel;

public class SettingsListBinding extends RecyclerLayoutBinding2 {
  private static final IncludedLayouts sIncludes = null;

  /**
   * tv_category_label goes to slot 3 of the bindings array, which is the AppCompatTextView passed
   * to the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_category_label, 3);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public SettingsListBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a four-slot array: slot 0 holds the root layout and slots 1 to 3 hold the
    // views passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SettingsListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable slots; slot 0 is the only one, and setViewModel registers
    // the WatchViewModel there.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );
    this.containerView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Sets 0x8 and schedules a pass. If no view model is set by then, safeUnbox(null) gives false,
    // so the container becomes GONE and the adapter is set to null.
    invalidateAll();
  }

  /**
   * Field id 0 marks 0x1, which refreshes both views. Id 63 marks 0x2, which recomputes only
   * visibility, and id 61 marks 0x4, which re-reads only the adapter. Any other id returns false
   * and marks nothing.
   */
  private boolean handleFieldChange(WatchViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 63) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 61) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the same lock the setters use, so a bit set during this pass is
    // kept for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WatchViewModel viewModel = mViewModel;
    CategoriesAdapter viewModelTabsAdapter = null;
    int viewModelIsLoadingViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0xfL) != 0) {
        // Visibility depends on 0x1, 0x2 and 0x8, that is, every input bit except the adapter-only
        // 0x4.
        long initialFlagDirty = dirtyFlags & 0xbL;
        if (initialFlagDirty != 0) {
            boolean initialFlagGet = ViewDataBinding.safeUnbox(
                viewModel != null ? viewModel.getInitialFlag() : null);
            if (initialFlagDirty != 0) {
                if(initialFlagGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // the container is hidden while the flag is false
            if (!initialFlagGet) {
                // Otherwise the value stays 0, which is View.VISIBLE; for example, a flag of true
                // leaves the container visible.
                viewModelIsLoadingViewGONEViewVISIBLE = View.GONE;
            }
        }
        // The adapter depends on 0x1, 0x4 and 0x8. For example, field 63 gives 0x2, and 0x2 & 0xd
        // is 0, so the adapter is left alone; a null view model leaves the local null, so the list
        // gets no adapter.
        if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
            viewModelTabsAdapter = viewModel.getTabsAdapter();
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        this.containerView.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.recyclerView.setAdapter(viewModelTabsAdapter);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the pending bits instead of adding to them; 0x8 lies in both masks 0xb and 0xd,
      // so both views are refreshed anyway.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return handleFieldChange((WatchViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(WatchViewModel ViewModel) {
    // Registers the new object in slot 0 for change callbacks, replacing any earlier registration,
    // so handleFieldChange hears about its properties.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(955);
    super.requestRebind();
  }
}
