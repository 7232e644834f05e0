/*
 * Binds a row of ten rating cells to a RatingViewModel: each cell's background shows whether its
 * rating is selected, and a tap on a cell sends that cell's position back to the view model as the
 * chosen rating. A change to a view model property sets one dirty bit for the affected cell.
 * executeBindings takes a snapshot of those bits and redraws only the cells whose bits are set.
 * Each cell's PositionClickListener calls onItemClick with a fixed position. Listeners are
 * attached only on a full rebind, which the constructor starts through invalidateAll.
 */
package com.velverix.app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodels.rating.RatingViewModel;

/**
 * Implementing ClickCallback lets one method, onItemClick, serve all ten cell listeners, which are
 * told apart by the position each one was built with.
 */
public class ReelRatingsBinding extends ProfileStatsBinding implements PositionClickListener.ClickCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of views that have no binding expressions (the header container and nine
   * guidelines) to slots 11 to 20 of the array that mapBindings fills. Slots 0 to 10 hold the root
   * container and the ten cells.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_header_container1, 11);
    sViewsWithIds.put(R.id.guideline1, 12);
    sViewsWithIds.put(R.id.guideline2, 13);
    sViewsWithIds.put(R.id.guideline3, 14);
    sViewsWithIds.put(R.id.guideline4, 15);
    sViewsWithIds.put(R.id.guideline5, 16);
    sViewsWithIds.put(R.id.guideline6, 17);
    sViewsWithIds.put(R.id.guideline7, 18);
    sViewsWithIds.put(R.id.guideline8, 19);
    sViewsWithIds.put(R.id.guideline9, 20);
  }

  /**
   * Pending-change bits are 0x1 for the view model as a whole, 0x2 to 0x400 for ratings 1 to 10 in
   * order, and 0x800 for a full rebind. The starting value of -1 marks everything pending until
   * the constructor's invalidateAll narrows it to 0x800.
   */
  private long mDirtyFlags = -1L;
  /**
   * Each listener is built once in the constructor with a fixed position and is attached only when
   * the full-rebind bit is set.
   */
  private final View.OnClickListener ratingClick7;
  private final View.OnClickListener ratingClick3;
  private final View.OnClickListener ratingClick8;
  private final View.OnClickListener ratingClick4;
  private final View.OnClickListener ratingClick5;
  private final View.OnClickListener ratingClick1;
  private final View.OnClickListener ratingClick9;
  private final View.OnClickListener ratingClick6;
  private final View.OnClickListener ratingClick2;
  private final View.OnClickListener ratingClick10;

  public ReelRatingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the slot count: the root, ten cells, the header container and nine guidelines.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ReelRatingsBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
    // The 1 is the number of observed local fields, and field 0 is the view model handled in
    // onFieldChange. Slot order here is not cell order: bindings[10] comes right after bindings[1]
    // because it holds the tenth cell.
    super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[11]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (Guideline) bindings[18]
            , (Guideline) bindings[19]
            , (Guideline) bindings[20]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
    );
    // mapBindings found these views through their tags, so the tags are cleared once the views are
    // held in fields.
    this.ratingsContainer.setTag(null);
    this.tvRating1.setTag(null);
    this.tvRating10.setTag(null);
    this.tvRating2.setTag(null);
    this.tvRating3.setTag(null);
    this.tvRating4.setTag(null);
    this.tvRating5.setTag(null);
    this.tvRating6.setTag(null);
    this.tvRating7.setTag(null);
    this.tvRating8.setTag(null);
    this.tvRating9.setTag(null);
    setRootTag(root);
    // listeners
    ratingClick7 = new PositionClickListener(this, 7);
    ratingClick3 = new PositionClickListener(this, 3);
    ratingClick8 = new PositionClickListener(this, 8);
    ratingClick4 = new PositionClickListener(this, 4);
    ratingClick5 = new PositionClickListener(this, 5);
    ratingClick1 = new PositionClickListener(this, 1);
    ratingClick9 = new PositionClickListener(this, 9);
    ratingClick6 = new PositionClickListener(this, 6);
    ratingClick2 = new PositionClickListener(this, 2);
    ratingClick10 = new PositionClickListener(this, 10);
    // Setting the full-rebind bit makes the first executeBindings draw every background and also
    // attach the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x800 is in every cell's mask and in the listener check, so this one bit forces a complete
      // redraw. Assigning it, instead of ORing it in, drops other pending bits, which it already
      // covers.
      mDirtyFlags = 0x800L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0, the view model, is the only registered observable. Any other local id is
    // reported as not handled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((RatingViewModel) object, fieldId);
    }
    return false;
  }
  // each observed field id sets its own dirty bit
  private boolean onChangeViewModel(RatingViewModel ViewModel, int fieldId) {
    // Field id 0 sets bit 0x1, which every cell's mask includes, so a change of unspecified scope
    // redraws all ten cells.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 214) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 545) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 828) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 243) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 215) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 761) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 567) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 172) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 376) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 827) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    // An unrecognised field id returns false and sets no bit.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the same lock that onChangeViewModel uses. A change
    // that arrives while this method runs therefore sets a fresh bit for the next pass instead of
    // being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The view model is read once. If it is null, every cell is drawn unselected.
    RatingViewModel viewModel = mViewModel;
    // Only rating2Background starts as null, because its branch below has no else and would
    // otherwise be left unassigned when its bits are clear.
    Drawable rating2Background = null;
    Drawable rating4Background;
    Drawable rating7Background;
    Drawable rating6Background;
    Drawable rating1Background;
    Drawable rating9Background;
    Drawable rating3Background;
    Drawable rating8Background;
    Drawable rating5Background;
    Drawable rating10Background;
    // 0xfff covers every bit that can be set. When none is set, all ten backgrounds stay null, and
    // they are never applied because each setter below uses the same masks.
    if ((dirtyFlags & 0xfffL) != 0) {
      // Each cell's mask is 0x800 | 0x1 | its own bit. For example, a change to field 243 leaves
      // only 0x10: 0x10 & 0x811 is nonzero here, every other cell's mask gives zero, and only
      // tvRating4 is redrawn.
      long rating4Flags = dirtyFlags & 0x811L;
      if (rating4Flags != 0) {
        boolean rating4Selected;
        if (viewModel != null) {
          rating4Selected = viewModel.isRating4Selected();
        } else {
          rating4Selected = false;
        }
        // the high bits only record which branch was taken
        if (rating4Flags != 0) {
          dirtyFlags |= rating4Selected ? 524288L : 262144L;
        }
        Context context = tvRating4.getContext();
        rating4Background = rating4Selected ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
      } else {
        rating4Background = null;
      }
      long rating7Flags = dirtyFlags & 0x881L;
      if (rating7Flags != 0) {
        boolean rating7Selected;
        if (viewModel != null) {
          rating7Selected = viewModel.isRating7Selected();
        } else {
          rating7Selected = false;
        }
        if (rating7Flags != 0) {
          // As with rating 4, the bit set here lies above 0xfff, and no later test reads it.
          dirtyFlags |= rating7Selected ? 32768L : 16384L;
        }
        Context context = tvRating7.getContext();
        rating7Background = rating7Selected ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
      } else {
        rating7Background = null;
      }
      long rating6Flags = dirtyFlags & 0x841L;
      if (rating6Flags != 0) {
        boolean rating6Selected;
        if (viewModel != null) {
          rating6Selected = viewModel.isRating6Selected();
        } else {
          rating6Selected = false;
        }
        if (rating6Flags != 0) {
          dirtyFlags |= rating6Selected ? 134217728L : 67108864L;
        }
        Context context = tvRating6.getContext();
        rating6Background = rating6Selected ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
      } else {
        rating6Background = null;
      }
      long rating1Flags = dirtyFlags & 0x803L;
      if (rating1Flags != 0) {
        boolean rating1Selected;
        if (viewModel != null) {
          rating1Selected = viewModel.isRating1Selected();
        } else {
          rating1Selected = false;
        }
        if (rating1Flags != 0) {
          dirtyFlags |= rating1Selected ? 2147483648L : 1073741824L;
        }
        // Rating 1 uses the left_ drawable pair and rating 10 the right_ pair, while the eight
        // middle cells share the plain rating_ pair.
        rating1Background = AppCompatResources.getDrawable(tvRating1.getContext(),
                rating1Selected ? R.drawable.left_rating_selected
                : R.drawable.left_rating_unselected);
      } else {
        rating1Background = null;
      }
      long rating9Flags = dirtyFlags & 0xa01L;
      if (rating9Flags != 0) {
        boolean rating9Selected;
        if (viewModel != null) {
          rating9Selected = viewModel.isRating9Selected();
        } else {
          rating9Selected = false;
        }
        if (rating9Flags != 0) {
          dirtyFlags |= rating9Selected ? 536870912L : 268435456L;
        }
        Context context = tvRating9.getContext();
        rating9Background = rating9Selected ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
      } else {
        rating9Background = null;
      }
      long rating3Flags = dirtyFlags & 0x809L;
      if (rating3Flags != 0) {
        boolean rating3Selected;
        if (viewModel != null) {
          rating3Selected = viewModel.isRating3Selected();
        } else {
          rating3Selected = false;
        }
        if (rating3Flags != 0) {
          dirtyFlags |= rating3Selected ? 131072L : 65536L;
        }
        Context context = tvRating3.getContext();
        rating3Background = rating3Selected ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
      } else {
        rating3Background = null;
      }
      long rating8Flags = dirtyFlags & 0x901L;
      if (rating8Flags != 0) {
        boolean rating8Selected;
        if (viewModel != null) {
          rating8Selected = viewModel.isRating8Selected();
        } else {
          rating8Selected = false;
        }
        if (rating8Flags != 0) {
          dirtyFlags |= rating8Selected ? 2097152L : 1048576L;
        }
        Context context = tvRating8.getContext();
        rating8Background = rating8Selected ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
      } else {
        rating8Background = null;
      }
      long rating5Flags = dirtyFlags & 0x821L;
      if (rating5Flags != 0) {
        boolean rating5Selected;
        if (viewModel != null) {
          rating5Selected = viewModel.isRating5Selected();
        } else {
          rating5Selected = false;
        }
        if (rating5Flags != 0) {
          dirtyFlags |= rating5Selected ? 8192L : 4096L;
        }
        Context context = tvRating5.getContext();
        rating5Background = rating5Selected ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
      } else {
        rating5Background = null;
      }
      long rating10Flags = dirtyFlags & 0xc01L;
      if (rating10Flags != 0) {
        boolean rating10Selected;
        if (viewModel != null) {
          rating10Selected = viewModel.isRating10Selected();
        } else {
          rating10Selected = false;
        }
        if (rating10Flags != 0) {
          dirtyFlags |= rating10Selected ? 33554432L : 16777216L;
        }
        rating10Background = AppCompatResources.getDrawable(tvRating10.getContext(),
                rating10Selected ? R.drawable.right_rating_selected
                : R.drawable.right_rating_unselected);
      } else {
        rating10Background = null;
      }
      long rating2Flags = dirtyFlags & 0x805L;
      if (rating2Flags != 0) {
        boolean rating2Selected;
        if (viewModel != null) {
          rating2Selected = viewModel.isRating2Selected();
        } else {
          rating2Selected = false;
        }
        if (rating2Flags != 0) {
          dirtyFlags |= rating2Selected ? 8388608L : 4194304L;
        }
        rating2Background = AppCompatResources.getDrawable(tvRating2.getContext(),
                rating2Selected ? R.drawable.rating_selected : R.drawable.rating_unselected);
      }
    } else {
      rating2Background = null;
      rating4Background = null;
      rating6Background = null;
      rating1Background = null;
      rating10Background = null;
      rating7Background = null;
      rating8Background = null;
      rating5Background = null;
      rating9Background = null;
      rating3Background = null;
    }
    // A background is applied only when its cell's mask matched. A cell whose bits were clear
    // keeps its current drawable instead of getting the null computed above.
    if ((dirtyFlags & 0x803L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating1, rating1Background);
    }
    // Only a full rebind attaches listeners. The listener objects are final, so attaching them
    // once is enough, and later property changes skip this step.
    if ((dirtyFlags & 0x800L) != 0) {
      tvRating1.setOnClickListener(ratingClick1);
      tvRating10.setOnClickListener(ratingClick10);
      tvRating2.setOnClickListener(ratingClick2);
      tvRating3.setOnClickListener(ratingClick3);
      tvRating4.setOnClickListener(ratingClick4);
      tvRating5.setOnClickListener(ratingClick5);
      tvRating6.setOnClickListener(ratingClick6);
      tvRating7.setOnClickListener(ratingClick7);
      tvRating8.setOnClickListener(ratingClick8);
      tvRating9.setOnClickListener(ratingClick9);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating10, rating10Background);
    }
    if ((dirtyFlags & 0x805L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating2, rating2Background);
    }
    if ((dirtyFlags & 0x809L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating3, rating3Background);
    }
    if ((dirtyFlags & 0x811L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating4, rating4Background);
    }
    if ((dirtyFlags & 0x821L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating5, rating5Background);
    }
    if ((dirtyFlags & 0x841L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating6, rating6Background);
    }
    if ((dirtyFlags & 0x881L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating7, rating7Background);
    }
    if ((dirtyFlags & 0x901L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating8, rating8Background);
    }
    if ((dirtyFlags & 0xa01L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(tvRating9, rating9Background);
    }
  }

  /**
   * positionViewId is the position a cell's listener was built with. Positions 1 to 10 become the
   * same rating value, and any other value is ignored.
   */
  public final void onItemClick(int positionViewId, @Nullable View view) {
        int argRating;
        RatingViewModel viewModel;
        switch (positionViewId) {
          case 1: {
              // mViewModel is read when the tap happens, so a tap while no view model is set does
              // nothing.
              viewModel = mViewModel;
              argRating = 1;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }
              break;
          }
          case 2: {
              viewModel = mViewModel;
              argRating = 2;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 3: {
              viewModel = mViewModel;
              argRating = 3;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 4: {
              viewModel = mViewModel;
              argRating = 4;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 5: {
              viewModel = mViewModel;
              argRating = 5;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 6: {
              viewModel = mViewModel;
              argRating = 6;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 7: {
              viewModel = mViewModel;
              argRating = 7;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 8: {
              viewModel = mViewModel;
              argRating = 8;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 9: {
              viewModel = mViewModel;
              argRating = 9;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }

              break;
          }
          case 10: {
              viewModel = mViewModel;
              argRating = 10;
              final boolean viewModelNotNull = viewModel != null;
              if (!viewModelNotNull) {
                  return;
              }
              break;
          }
          default: {
              return;
          }
        }
    // This point is reached only with a non-null view model and a rating from 1 to 10.
    viewModel.onRatingSelected(argRating);
    return;
  }

}
