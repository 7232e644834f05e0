/*
 * Concrete binding for the tab-container layout. The public constructor has mapBindings collect
 * the root, the FrameLayout and the TabBarView into a three-slot array, and the private
 * constructor casts the slots into the fields. With no variables or observed fields, the only
 * state is dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.views.customviews.tabbar.TabBarView;

public class TabContainerBindingImpl extends TabContainerBinding {
  /**
   * With no included layouts, mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Maps view ids to array slots for mapBindings: container goes to slot 1, bottom_tab_bar to
    // slot 2, and slot 0 holds the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.container, 1);
    viewsWithIds.put(R.id.bottom_tab_bar, 2);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  public TabContainerBindingImpl(DataBindingComponent bindingComponent, View root
      ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private TabContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabBarView) bindings[2]
        , (FrameLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag stores this binding on the root view so that DataBindingUtil can find it later,
    // and invalidateAll then schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every method that touches dirtyFlags after construction locks on this, so a flag set by
    // invalidateAll is seen by hasPendingBindings and executeBindings.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any id is reported as set without anything being stored, since this binding keeps no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    // Nothing is bound here, so only the pending flags are cleared.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
