/*
 * Shows a grid of sport tiles where only one can be selected. The selection is stored in
 * selectedPosition, which starts at -1 so no tile is selected. A tap stores the position, flags
 * the item, tells the SportSelectionListener and redraws every row. Each bind then recomputes that
 * row's selected flag, icon, background and label colour from this one index. When a screen width
 * is given, each tile gets a quarter of the width left after 67 dp of spacing. Holders create
 * their binding once and keep their view model, so attach events can set it again.
 */
package com.velverix.app.views.startchallenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ItemIconBinding;
import com.velverix.app.challenge.viewmodel.SportsItemViewModel;
import com.velverix.app.model.selection.SelectableItem;

import app.dimens.Dimens;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SportsAdapter extends RecyclerView.Adapter<SportsAdapter.SportsViewHolder> {

  /**
   * May be passed in as null, but getItemCount and each bind assert that it is non-null.
   */
  private ArrayList<SelectableItem> sports;

  private SportSelectionListener listener;

  private Context context;

  /**
   * Index of the one selected tile, or -1 for none; once a tile has been tapped, nothing sets it
   * back to -1.
   */
  private int selectedPosition;
  /**
   * Width in pixels used to size the tiles; null or 0 leaves the layout's width unchanged.
   */
  private Integer screenWidth;

  public SportsAdapter(ArrayList<SelectableItem> sports, Integer screenWidth, SportSelectionListener sportSelectionListener,
      Context appContext) {
     Intrinsics.checkNotNullParameter( sportSelectionListener, "startChallengeViewModelListener");
     Intrinsics.checkNotNullParameter( appContext, "context");
    this.sports = sports;
    this.screenWidth = screenWidth;
    listener = sportSelectionListener;
    context = appContext;
    selectedPosition = -1;
  }


  @Override
  public SportsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     Intrinsics.checkNotNullParameter( parent, "parent");
    View inflate = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_recyclerview_sport, parent, false);
     Intrinsics.checkNotNullExpressionValue( inflate, "itemView");
    return new SportsViewHolder(inflate);
  }


  @Override
  public void onBindViewHolder(SportsViewHolder holder, int position) {
     Intrinsics.checkNotNullParameter( holder, "holder");
    SportSelectionListener sportListener = listener;
    ArrayList<SelectableItem> arrayList = sports;
    Intrinsics.checkNotNull(arrayList);
    SelectableItem selectableItem = arrayList.get(position);
    Intrinsics.checkNotNullExpressionValue( selectableItem, "sportsArraylist!![position]");
    holder.bindViewModel(new SportsItemViewModel(sportListener, selectableItem));

      // Four items share the row width minus the side spacing
      if (screenWidth != null && screenWidth != 0) {
          float availableWidth = screenWidth - Dimens.companion.dpToPx(context, 67);
          // For example, a 1080 px width where dpToPx returns 201 leaves 879 px, and each tile
          // becomes (int) 219.75 = 219 px wide.
          holder.getBinding().rootLayout.getLayoutParams().width = (int) (availableWidth / 4);
      }
      ItemIconBinding binding=  holder.getBinding();
      AppCompatImageView appCompatImageView = binding.icon;
    ArrayList<SelectableItem> arrayList2 = sports;
    Intrinsics.checkNotNull(arrayList2);
    SelectableItem selectableItem2 = arrayList2.get(position);
    Intrinsics.checkNotNullExpressionValue( selectableItem2, "sportsArraylist!![position]");
    // The flag follows selectedPosition before the icon is picked, so the selected item keeps its
    // selected icon on every rebind.
    selectableItem2.setSelected(selectedPosition == position);
    appCompatImageView.setBackgroundResource(getSportDrawable(selectableItem2));
    ArrayList<SelectableItem> arrayList3 = sports;
    Intrinsics.checkNotNull(arrayList3);
    // Set on every bind from selectedPosition, which also drives the background and the label
    // colour.
    arrayList3.get(position).setSelected(selectedPosition == position);

      // The captured position stays correct because a tap here redraws all rows through
      // notifyDataSetChanged, so each row is rebound.
      holder.getBinding().rootLayout.setOnClickListener(view -> onSportClick(this, position,view));

    // Both branches set the background and the label colour, so a reused holder never keeps
    // another row's selected look.
    if (selectedPosition == position) {
        holder.getBinding().rootLayout
                .setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_sports_fill_grey_selected));
        holder.getBinding().label.setTextColor(ContextCompat.getColor(context, R.color.whiteOne));
    } else {
        holder.getBinding().rootLayout
                .setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_sports_fill_grey_normal));
        holder.getBinding().label.setTextColor(ContextCompat.getColor(context, R.color.whiteThree));
    }

  }

    private static final void onSportClick(SportsAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Only the new item is flagged true here. The old item keeps its flag until the redraw,
        // when each rebound row's flag is reset from selectedPosition.
        adapter.selectedPosition = position;
        ArrayList<SelectableItem> arrayList = adapter.sports;
        Intrinsics.checkNotNull(arrayList);
        arrayList.get(position).setSelected(true);
        SportSelectionListener selectionListener = adapter.getListener();
        ArrayList<SelectableItem> arrayList2 = adapter.sports;
        Intrinsics.checkNotNull(arrayList2);
        SelectableItem selectableItem = arrayList2.get(position);
        Intrinsics.checkNotNullExpressionValue(selectableItem, "sportsArraylist!![position]");
        // The listener runs before the redraw, so at this point the previously selected item may
        // still be flagged as selected.
        selectionListener.onSportSelected(selectableItem);
        // A full redraw is needed because the previously selected row, wherever it is, has to lose
        // its highlight.
        adapter.notifyDataSetChanged();
    }

  public final SportSelectionListener getListener() {
    return listener;
  }

  @Override
  public int getItemCount() {
    ArrayList<SelectableItem> arrayList = sports;
    Intrinsics.checkNotNull(arrayList);
    return arrayList.size();
  }

  @Override
  public void onViewAttachedToWindow(SportsViewHolder holder) {
       Intrinsics.checkNotNullParameter( holder, "holder");
      super.onViewAttachedToWindow(holder);
      // bind creates the binding only once. unbind leaves it set, so a reattached holder reuses
      // it and sets its view model again.
      holder.bind();
  }

  @Override
  public void onViewDetachedFromWindow(SportsViewHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      super.onViewDetachedFromWindow(holder);
      holder.unbind();
  }

  public final class SportsViewHolder extends RecyclerView.ViewHolder {
    private ItemIconBinding binding;
    /**
     * The last view model given to bindViewModel, kept so that bind can apply it again after an
     * unbind; it is null until the first bind.
     */
    private SportsItemViewModel boundItem;

    public SportsViewHolder(View itemView) {
      super(itemView);
       Intrinsics.checkNotNullParameter( itemView, "itemView");
      bind();
    }

    public final void bind() {
      if (binding == null) {
        binding = DataBindingUtil.bind(itemView);
        ItemIconBinding newBinding = binding;
        Intrinsics.checkNotNull(newBinding);
        newBinding.executePendingBindings();
      } else if (boundItem != null) {
        binding.setViewModel(boundItem);
      }
    }

    public final ItemIconBinding getBinding() {
      return binding;
    }

    public final void bindViewModel(SportsItemViewModel viewModel) {
       Intrinsics.checkNotNullParameter( viewModel, "viewModel");
      boundItem = viewModel;
      if (binding != null) {
        ItemIconBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.setViewModel(viewModel);
      }
    }

    public final void unbind() {
      if (binding != null) {
        ViewDataBinding viewDataBinding = binding;
        Intrinsics.checkNotNull(viewDataBinding);
        viewDataBinding.unbind();
      }
    }
  }

  /**
   * Picks the icon from the item's own position field, not from its adapter index: 2 gives skate,
   * 3 snow, 4 extreme, and any other value falls through to surf. Each icon has a selected variant
   * chosen by isSelected, so position 3 with selected true gives snow_selected.
   */
  public final int getSportDrawable(SelectableItem sportImage) {
     Intrinsics.checkNotNullParameter( sportImage, "sportImage");
    boolean selected = sportImage.isSelected();
    int position = sportImage.getPosition();
    if (position != 2) {
      if (position != 3) {
        if (position != 4) {
          return selected ? R.drawable.surf_selected : R.drawable.surf;
        }
        return selected ? R.drawable.extreme_selected : R.drawable.extreme;
      }
      return selected ? R.drawable.snow_selected : R.drawable.snow;
    }
    return selected ? R.drawable.skate_selected : R.drawable.skate;
  }

}
