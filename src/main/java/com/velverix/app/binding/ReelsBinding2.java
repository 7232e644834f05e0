/*
 * Binds a reel screen whose content area includes a layout with its own binding, toolbarBinding,
 * and passes the WatchViewModel down to it. A change in the view model or in the included binding
 * sets a dirty bit. executeBindings hands the view model to the child when needed and then runs
 * the child's pending bindings. Full invalidation and the pending-binding check also reach the
 * child.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velverix.app.R;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.watch.dummy.ReelsProgressView;

public class ReelsBinding2 extends ReelsBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Slot 1, contentLayout, includes content_reels_item, whose binding is placed in slot 2 and
    // becomes toolbarBinding.
    sIncludes.setIncludes(1, new String[]{"content_reels_item"}, new int[]{2}, new int[]{R.layout.content_reels_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reels_progress_view, 3);
    sViewsWithIds.put(R.id.video_view, 4);
    sViewsWithIds.put(R.id.reel_separator_round_shape, 5);
    sViewsWithIds.put(R.id.reel_separator_container, 6);
    sViewsWithIds.put(R.id.reel_separator, 7);
  }

  /**
   * Bits are 0x1 when the included binding changed, 0x2 when the view model changed, and 0x4 for a
   * full rebind.
   */
  private long mDirtyFlags = -1L;

  public ReelsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ReelsBinding2(DataBindingComponent bindingComponent, View root,
                        Object[] bindings) {
    // The 2 is the observed local field count: field 0 is the included binding and field 1 is the
    // view model registered in setViewModel.
    super(bindingComponent, root, 2
            , (HeaderBinding2) bindings[2]
            , (View) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (ReelsProgressView) bindings[3]
            , (PlayerView) bindings[4]
    );
    // Registers the included binding as a child of this one.
    setContainedBinding(this.toolbarBinding);
    this.playsLayout.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContentReelsItem((HeaderBinding2) object, fieldId);
      case 1 :
        return onChangeViewModel((WatchViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentReelsItem(HeaderBinding2 ContentReelsItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(WatchViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WatchViewModel viewModel = mViewModel;
    // 0x6 covers a view model change and a full rebind. A change reported only by the child (0x1)
    // does not send the item again.
    if ((dirtyFlags & 0x6L) != 0) {
        this.toolbarBinding.setItem(viewModel);
    }
    // This runs on every pass, so the child's own pending changes are applied even when this
    // binding had none.
    executeBindingsOn(toolbarBinding);
  }

    @Override
    public void setViewModel(@Nullable WatchViewModel ViewModel) {
        // Moves observation to the new view model under local id 1, so its changes reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
            this.mViewModel = ViewModel;
        // Marking the view model bit and requesting a rebind makes the next executeBindings pass
        // the new view model to the included binding.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(955);
        super.requestRebind();
    }

}
