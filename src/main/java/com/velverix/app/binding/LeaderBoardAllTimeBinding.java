/*
 * Binds a LeaderboardViewModel to a leaderboard screen: a progress bar, a title text, two
 * RecyclerViews with their own adapters of which only one is visible, and a tappable image that
 * opens the sport channel. Property changes in observer slot 0 set single dirty bits, and
 * invalidateAll sets 0x40. executeBindings reads the view model only for the bits that are set and
 * applies each value under its own mask. The image's click goes through a PositionClickListener
 * with id 1 into onItemClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.leaderboard3.LeaderboardViewModel;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;
import com.velverix.app.views.leaderboard.AllTimeAdapter;
import com.velverix.app.views.leaderboard.AllTimeLeaderboardAdapter;

public class LeaderBoardAllTimeBinding extends LeaderboardBinding2 implements PositionClickListener.ClickCallback {
  private static final IncludedLayouts sIncludes = null;

  /**
   * These fourteen ids take slots 6 to 19; the superclass only references them and no data is
   * bound to them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.swipe_detext, 6);
    sViewsWithIds.put(R.id.constraint_leader, 7);
    sViewsWithIds.put(R.id.iv_back_button, 8);
    sViewsWithIds.put(R.id.tv_challenger_name, 9);
    sViewsWithIds.put(R.id.view_divider, 10);
    sViewsWithIds.put(R.id.view_container, 11);
    sViewsWithIds.put(R.id.view_header, 12);
    sViewsWithIds.put(R.id.constarint_banner, 13);
    sViewsWithIds.put(R.id.iv_sport, 14);
    sViewsWithIds.put(R.id.tv_sport_name, 15);
    sViewsWithIds.put(R.id.constarint_leaderboard, 16);
    sViewsWithIds.put(R.id.custom_header_all_section_view, 17);
    sViewsWithIds.put(R.id.lyt_recycle_main, 18);
    sViewsWithIds.put(R.id.constarint_bottom, 19);
  }
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @NonNull
  private final ConstraintLayout rootLayout;

  public LeaderBoardAllTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty slots: 0 is the root, 1 to 5 are the bound views and 6 to 19 are the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private LeaderBoardAllTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[13]
        , (ConstraintLayout) bindings[19]
        , (ConstraintLayout) bindings[16]
        , (ConstraintLayout) bindings[7]
        , (LeaderBoardAllTimeContainerView) bindings[17]
        , (ProgressBar) bindings[3]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[14]
        , (ConstraintLayout) bindings[18]
        , (RecyclerView) bindings[1]
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (TextView) bindings[6]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[15]
        , (ConstraintLayout) bindings[11]
        , (View) bindings[10]
        , (ConstraintLayout) bindings[12]
        );
    this.progressBar.setTag(null);
    this.avatarImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topList.setTag(null);
    this.bottomList.setTag(null);
    this.rankText.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LeaderboardViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Bits: 0x1 is the whole object, 0x2 field 577, 0x4 field 335, 0x8 field 336, 0x10 field 347 and
   * 0x20 field 802. In executeBindings, 0x2 drives list visibility, 0x4 the top list adapter, 0x8
   * the bottom list adapter, 0x10 the progress bar and 0x20 the title.
   */
  private boolean onChangeViewModel(LeaderboardViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 577) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    if (fieldId == 335) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == 336) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    if (fieldId == 347) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    if (fieldId == 802) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LeaderboardViewModel ViewModel = viewModel;
    Boolean viewModelIsLoading = null;
    int progressBarVisibility = 0;
    String title;
    AllTimeAdapter allTimeAdapter;
    AllTimeLeaderboardAdapter leaderboardAdapter;
    int bottomListVisibility;
    int topListVisibility;

    // Mask 0x7f covers all seven bits, so with nothing pending every value keeps its default and
    // no setter below runs.
    if ((dirtyFlags & 0x7fL) != 0) {
        // Each getter is called only when its mask is hit and a view model exists. Otherwise the
        // value is null, which clears the text or detaches the adapter when that mask is hit.
        title = (dirtyFlags & 0x61L) != 0 && ViewModel != null ? ViewModel.getTitle() : null;
        allTimeAdapter = (dirtyFlags & 0x45L) != 0 && ViewModel != null ? ViewModel.getAllTimeAdapter() : null;
        leaderboardAdapter = (dirtyFlags & 0x49L) != 0 && ViewModel != null ? ViewModel.getLeaderboardAdapter() : null;
        long allTimeFlags = dirtyFlags & 0x43L;
        if (allTimeFlags != 0) {
            boolean allTimeShown;
            if (ViewModel != null) {
                allTimeShown = ViewModel.isAllTimeShown();
            } else {
                allTimeShown = false;
            }
            if (allTimeFlags != 0) {
                if (allTimeShown) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
            // Example: isAllTimeShown true gives topList VISIBLE and bottomList GONE. False, or no
            // view model, gives the reverse, so exactly one list is visible.
            bottomListVisibility = allTimeShown ? View.GONE : View.VISIBLE;
            topListVisibility = allTimeShown ? View.VISIBLE : View.GONE;
        } else {
            bottomListVisibility = 0;
            topListVisibility = 0;
        }
        long loadingFlags = dirtyFlags & 0x51L;
        if (loadingFlags != 0) {
            // safeUnbox maps a null Boolean to false, so without a view model the progress bar is
            // hidden. progressBarVisibility stays 0 (View.VISIBLE) only while loading.
            boolean isLoading = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.isLoading() : viewModelIsLoading);
            if (loadingFlags != 0) {
                dirtyFlags |= isLoading ? 0x1000L : 0x800L;
            }
            if (!isLoading) {
                progressBarVisibility = View.GONE;
            }
        }
    } else {
        allTimeAdapter = null;
        leaderboardAdapter = null;
        title = null;
        bottomListVisibility = 0;
        progressBarVisibility = 0;
        topListVisibility = 0;
    }
    if ((dirtyFlags & 0x51L) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
    }
    // The click listener is attached only on a full invalidation, which the constructor performs.
    if ((dirtyFlags & 0x40L) != 0) {
      this.avatarImage.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x43L) != 0) {
      this.topList.setVisibility(topListVisibility);
      this.bottomList.setVisibility(bottomListVisibility);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      // Adapters are set apart from visibility, so a change of field 335 or 336 swaps one list's
      // adapter without touching either list's visibility.
      this.topList.setAdapter(allTimeAdapter);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      this.bottomList.setAdapter(leaderboardAdapter);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.rankText, title);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the all-ones starting value. 0x40 is in every mask, so the next pass refreshes
      // all views and reattaches the listener.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LeaderboardViewModel ViewModel) {
    // Observes the new view model in slot 0 and marks 0x1, which hits every data mask. It then
    // notifies property id 345 and schedules a rebind.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(345);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View v) {
    // The position argument is ignored. With a view model the tap opens the sport channel; without
    // one it does nothing.
    LeaderboardViewModel ViewModel = viewModel;
    boolean ViewModelJavaLangObjectNull = false;

    ViewModelJavaLangObjectNull = (ViewModel) != (null);
    if (ViewModelJavaLangObjectNull) {
        ViewModel.openSportChannel();
    }
  }
  // bits of the bindings that still have to be executed
  private  long dirtyFlags = 0xffffffffffffffffL;
}
