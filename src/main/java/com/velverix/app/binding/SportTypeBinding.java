/*
 * Binds a SportTypeViewModel's title to a card label and forwards card taps to the view model's
 * onClick. setViewModel and the view model's property-change callbacks set bits in dirtyFlags.
 * executeBindings then re-reads the title whenever any bit is set, and attaches the click listener
 * only on the full rebind that invalidateAll requests.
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
import com.velverix.app.feed.items.SportTypeViewModel;

public class SportTypeBinding extends ItemCardBinding implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slots 3 to 5 of the six-slot bindings array are views found by resource id that have no
    // binding expression.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.img_thumbnail, 3);
    viewsWithIds.put(R.id.container_sport_type, 4);
    viewsWithIds.put(R.id.img_category, 5);
  }

  private long dirtyFlags = -1L;

  private final View.OnClickListener clickListener;

  public SportTypeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private SportTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order in these casts must match the parent constructor's parameters. The 1 is the
    // single observed local field, the view model at slot 0.
    super(bindingComponent, root, 1
        , (CardView) bindings[1], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4]
        , (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]
        );
    this.card.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit. It is the only bit that attaches the card's click listener.
      dirtyFlags = 0x4L;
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
  public void setViewModel(SportTypeViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelField((SportTypeViewModel) object, fieldId);
    }
    return false;
  }

  // fieldId values are the bindable property ids of the view model
  private boolean onChangeViewModelField(SportTypeViewModel viewModel, int fieldId) {
    // Only fieldId 0 and 373 are watched, setting 0x1 and 0x2. Any other id returns false and
    // requests no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 373: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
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
    java.lang.String titleViewModel = null;
    SportTypeViewModel viewModel = this.viewModel;

    // The mask 0x7 covers every bit, so a new view model, a 373 change or a full rebind all
    // re-read the title. With no view model the label is set to null.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            titleViewModel = viewModel.getTitle();
        }
    }

    if ((dirtyFlags & 0x4L) != 0) {
        // Attached once per full rebind. The listener's id of 1 is not checked by onItemClick.
        card.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(label, titleViewModel);
    }
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    SportTypeViewModel viewModel = this.viewModel;

    if (viewModel != null) {
        viewModel.onClick();
    }
  }
}
