/*
 * Binds a TaggedVideoViewModel to a popup card's thumbnail and four text views, and forwards taps
 * on the thumbnail to the view model. setViewModel and property-change callbacks set bits in
 * dirtyFlags. executeBindings then refreshes only the views whose mask matches: 0x1 for the whole
 * view model, 0x2 to 0x20 for five watched properties, and 0x40 for a full rebind, which also
 * attaches the click listener.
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
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.feed.items.ThumbnailViewModel;
import com.velverix.app.profile.TaggedVideoViewModel;

public class PopupCardBinding extends PanelBinding implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Slots 6 to 9 of the ten-slot bindings array are views found by resource id that have no
    // binding expression.
    viewsWithIds.put(R.id.constraint_following, 6);
    viewsWithIds.put(R.id.img_more, 7);
    viewsWithIds.put(R.id.constraint_popup, 8);
    viewsWithIds.put(R.id.delete_card_view, 9);
  }

  private long dirtyFlags = -1L;

  private final View.OnClickListener clickListener;

  public PopupCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
  }

  private PopupCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order in these casts must match the parent constructor's parameters. The 1 is the
    // single observed local field, the view model at slot 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0], (CardView) bindings[6], (ConstraintLayout) bindings[8], (CardView) bindings[9]
        , (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]
        );
    this.topLayout.setTag(null);
    this.iconTwo.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.viewsTextView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is in every mask, so a full rebind refreshes every view and attaches the listener.
      dirtyFlags = 0x40L;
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
  public void setViewModel(TaggedVideoViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in every view mask, so a new view model refreshes all views but does not
      // reattach the listener.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(823);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelField((TaggedVideoViewModel) object, fieldId);
    }
    return false;
  }

  // fieldId values are the bindable property ids of the view model
  private boolean onChangeViewModelField(TaggedVideoViewModel viewModel, int fieldId) {
    // fieldId 830 sets 0x2 for the image, 31 sets 0x4 for labelOne, 465 sets 0x8 for labelThree,
    // 845 sets 0x10 for viewsTextView, and 160 sets 0x20 for labelTwo. Unknown ids return false.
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
      case 31: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 465: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
      case 845: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
      case 160: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroing under the lock keeps a change made during this pass pending for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String labelTwoTextViewModel = null;
    java.lang.String labelThreeTextViewModel = null;
    java.lang.String viewsTextViewModel = null;
    java.lang.String imageUrlViewModel = null;
    java.lang.String labelOneTextViewModel = null;
    TaggedVideoViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    labelTwoTextViewModel = viewModel.getTitle();
                }
        }
        // Worked example: fieldId 465 sets 0x8, which matches only 0x49, so only the rating text
        // is re-read and only labelThree is updated.
        if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    labelThreeTextViewModel = viewModel.getRatingText();
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    imageUrlViewModel = viewModel.getImageUrl();
                }
        }
        // labelOne shows getRating and labelThree shows getRatingText. These are two separate
        // getters, refreshed by separate bits.
        if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    labelOneTextViewModel = viewModel.getRating();
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewsTextViewModel = viewModel.getViewsText();
                }
        }
    }
    // The listener is set only on a full rebind because the listener object never changes.
    if ((dirtyFlags & 0x40L) != 0) {
        iconTwo.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x43L) != 0) {
            ThumbnailViewModel.bindThumbnail(this.iconTwo, imageUrlViewModel);
    }
    if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, labelOneTextViewModel);
    }
    if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, labelTwoTextViewModel);
    }
    if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, labelThreeTextViewModel);
    }
    if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.viewsTextView, viewsTextViewModel);
    }
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    TaggedVideoViewModel viewModel = this.viewModel;

    if (viewModel != null) {
        viewModel.openTaggedList();
    }
  }
}
