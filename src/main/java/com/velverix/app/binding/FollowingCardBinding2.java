/*
 * Binds a FollowingItemViewModel to a following card's avatar, thumbnail and two text views, and
 * handles no clicks. setViewModel and property-change callbacks set bits in dirtyFlags, and
 * executeBindings refreshes only the views whose mask matches. Bit 0x1 stands for the whole view
 * model, bits 0x2 to 0x10 for four watched properties, and 0x20 for the full rebind requested by
 * invalidateAll.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.feed.items.FollowingItemViewModel;
import com.velverix.app.feed.items.ThumbnailViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowingCardBinding2 extends ItemDetailBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Places the view with this id at slot 5 of the six-slot bindings array, and that slot becomes
    // the CardView argument passed to the parent.
    viewsWithIds.put(R.id.constraint_following, 5);
  }

  private long dirtyFlags = -1L;

  public FollowingCardBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private FollowingCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order in these casts must match the parent constructor's parameters. The 1 is the
    // single observed local field, the view model at slot 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0], (CardView) bindings[5], (CircleImageView) bindings[3]
        , (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]
        );
    this.container.setTag(null);
    this.avatar.setTag(null);
    this.icon.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is part of every mask in executeBindings, so this one bit refreshes all four views.
      dirtyFlags = 0x20L;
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
  public void setViewModel(FollowingItemViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in all four view masks, so a new view model refreshes every view.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(238);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelField((FollowingItemViewModel) object, fieldId);
    }
    return false;
  }

  // fieldId values are the bindable property ids of the view model
  private boolean onChangeViewModelField(FollowingItemViewModel viewModel, int fieldId) {
    // fieldId 830 sets 0x2 for the thumbnail, 160 sets 0x4 for titleText, 445 sets 0x8 for the
    // avatar, and 373 sets 0x10 for subtitleText. Unknown ids return false and request no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 830: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 160: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 445: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
      case 373: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking the flags and zeroing them under the lock leaves any change made during the pass
    // queued for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String subtitleTextViewModel = null;
    java.lang.String iconUrlViewModel = null;
    java.lang.String avatarUrlViewModel = null;
    java.lang.String titleTextViewModel = null;
    FollowingItemViewModel viewModel = this.viewModel;

    // 0x3f covers all six bits, from the view model bit to the full-rebind bit.
    if ((dirtyFlags & 0x3fL) != 0) {
        // Worked example: fieldId 373 sets 0x10, and 0x10 matches only 0x31 here, so only the name
        // is re-read and only subtitleText is set.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    subtitleTextViewModel = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    iconUrlViewModel = viewModel.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    avatarUrlViewModel = viewModel.getAvatarUrl();
                }
        }
        // titleText is fed from getDescription, and subtitleText above is fed from getName.
        if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    titleTextViewModel = viewModel.getDescription();
                }
        }
    }
    if ((dirtyFlags & 0x29L) != 0) {
            // With no view model the URL passed here is null.
            FollowingItemViewModel.bindAvatar(this.avatar, avatarUrlViewModel);
    }
    if ((dirtyFlags & 0x23L) != 0) {
            ThumbnailViewModel.bindThumbnail(this.icon, iconUrlViewModel);
    }
    if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextViewModel);
    }
    if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextViewModel);
    }
  }
}
