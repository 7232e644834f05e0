/*
 * Shows the sport choices as selectable cards and keeps one of them marked as selected. Each bind
 * gives a card a SportsItemViewModel, an icon picked from the item's position tag and selected
 * flag, and a background and label colour picked by selectedPosition. A card click clears every
 * item's selected flag, marks the clicked item, reports it through
 * LeaderBoardListener.onSportSelected and redraws the list. selectSport marks an item by sport
 * name instead; it does not change selectedPosition and does not call the listener.
 */
package com.velverix.app.views.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardBinding3;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.leaderboard.SportsItemViewModel;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class SportsAdapter extends RecyclerView.Adapter<SportsAdapter.SportsViewHolder> {
   private ArrayList<SelectableItem> sportsList;
   /**
    * Index of the last clicked card. This index drives the background and label colour, while each
    * item's own selected flag drives its icon. It starts at -1, so no card shows the highlighted
    * background until one is clicked.
    */
   private int selectedPosition;
   private Context context;
   private LeaderBoardListener listener;

   public SportsAdapter(final ArrayList<SelectableItem> sportsList, final Integer selectedPosition, final LeaderBoardListener leaderBoardViewModelListener, final Context context) {
      this.context = context;
      this.selectedPosition = -1;
      this.sportsList = sportsList;
      this.listener = leaderBoardViewModelListener;
   }

   /**
    * Chooses the icon from the item's position tag, not from its list index. Tag 2 is skate, 3 is
    * snow, 4 is extreme, 5 is hashtags and 6 is locations; any other tag, for example 1, falls
    * through to surf. Each sport has a selected and an unselected drawable, chosen by the item's
    * selected flag.
    */
   private final int getIconResource(final SelectableItem sportsModel) {
      final int tag = sportsModel.getPosition();
      final boolean selected = sportsModel.isSelected();

      int iconResource;

      if (tag != 2) {
         if (tag != 3) {
            if (tag != 4) {
               if (tag != 5) {
                  if (tag != 6) {
                     if (selected) {
                        iconResource = R.drawable.surf_selected;
                     } else {
                        iconResource = R.drawable.surf;
                     }
                  } else if (selected) {
                     iconResource = R.drawable.locations_selected;
                  } else {
                     iconResource = R.drawable.locations;
                  }
               } else if (selected) {
                  iconResource = R.drawable.hashtags_selected;
               } else {
                  iconResource = R.drawable.hashtags;
               }
            } else if (selected) {
               iconResource = R.drawable.extreme_selected;
            } else {
               iconResource = R.drawable.extreme;
            }
         } else if (selected) {
            iconResource = R.drawable.snow_selected;
         } else {
            iconResource = R.drawable.snow;
         }
      } else if (selected) {
         iconResource = R.drawable.skate_selected;
      } else {
         iconResource = R.drawable.skate;
      }

      return iconResource;
   }

   /**
    * Clears the selected flag on every item before setting it on the clicked one, so only one item
    * stays flagged; clicking position 2 leaves only item 2 selected. The listener is told first,
    * and then notifyDataSetChanged redraws every card with the new icons and colours.
    */
   private static final void onSportClick(final SportsAdapter adapter, final int position, final View view) {
      adapter.selectedPosition = position;
      final ArrayList<SelectableItem> items = adapter.sportsList;
      for (int i = 0; i < items.size(); i++) {
         items.get(i).setSelected(false);
      }
      items.get(position).setSelected(true);

      adapter.getListener().onSportSelected(adapter.sportsList.get(position));
      adapter.notifyDataSetChanged();
   }

   public final LeaderBoardListener getListener() {
      return this.listener;
   }

   @Override
	public int getItemCount() {
      final ArrayList<SelectableItem> items = this.sportsList;
      return items.size();
   }

   @Override
	public void onBindViewHolder(final SportsViewHolder holder, final int position) {
      SportsItemViewModel item = new SportsItemViewModel(this.listener, this.sportsList.get(position));
      holder.setViewModel(item);

      final CardBinding3 binding = holder.getBinding();
      final AppCompatImageView iconSecond = binding.iconSecond;
      final ArrayList<SelectableItem> items = this.sportsList;
      // This reads the selected flag, so the icon follows the item's current selection state.
      iconSecond.setBackgroundResource(this.getIconResource(items.get(position)));

      // The click lambda captures the position from this bind, so a click reports the item that
      // held that position when the card was last bound.
      holder.getBinding().rootLayout.setOnClickListener(view -> onSportClick(this, position, view));

      // The highlight follows selectedPosition only. selectSport changes the selected flags but
      // not this index.
      if (this.selectedPosition == position) {
         holder.getBinding().rootLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_sports_fill_grey_selected));
         holder.getBinding().labelText.setTextColor(ContextCompat.getColor(this.context, R.color.whiteOne));
      } else {
         holder.getBinding().rootLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_sports_fill_grey_normal));
         holder.getBinding().labelText.setTextColor(ContextCompat.getColor(this.context, R.color.whiteThree));
      }

      // Only the hashtags and locations entries show the ellipse marker
      if (position != 4 && position != 5) {
         holder.getBinding().imgEllipse.setVisibility(View.GONE);
      } else {
         holder.getBinding().imgEllipse.setVisibility(View.VISIBLE);
      }
   }

   @Override
	public SportsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard_recyclerview_sport, parent, false);
      return new SportsViewHolder(inflate);
   }

   @Override
	public void onViewAttachedToWindow(final SportsViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      holder.ensureBinding();
   }

   @Override
	public void onViewDetachedFromWindow(final SportsViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      holder.unbind();
   }

   /**
    * Matches the given name against the localized sport strings and flags the item at list index 0
    * to 5 that matches. A name that matches none of them selects index 0. Only the surf and
    * locations choices scroll the list, to index 0 and 5. The name must be non-null because equals
    * is called on it, and the list needs at least six items for the hashtags and locations
    * branches.
    */
   public final void selectSport(String selectedItem, RecyclerView rvSports) {
      // Make all items unselected
      for (int i = 0; i < this.sportsList.size(); i++) {
         this.sportsList.get(i).setSelected(false);
      }

      // Select the item matching the given name
      if (selectedItem.equals(context.getString(R.string.surf))) {
         this.sportsList.get(0).setSelected(true);
         rvSports.scrollToPosition(0);
      } else if (selectedItem.equals(context.getString(R.string.skate))) {
         this.sportsList.get(1).setSelected(true);
      } else if (selectedItem.equals(context.getString(R.string.snow))) {
         this.sportsList.get(2).setSelected(true);
      } else if (selectedItem.equals(context.getString(R.string.extreme))) {
         this.sportsList.get(3).setSelected(true);
      } else if (selectedItem.equals(context.getString(R.string.hashtags))) {
         this.sportsList.get(4).setSelected(true);
      } else if (selectedItem.equals(context.getString(R.string.locations))) {
         this.sportsList.get(5).setSelected(true);
         rvSports.scrollToPosition(5);
      } else {
         this.sportsList.get(0).setSelected(true); // Default to the first item (surf)
      }

      // Notify adapter of data change
      notifyDataSetChanged();
   }

   public final class SportsViewHolder extends RecyclerView.ViewHolder {
      private CardBinding3 binding;

      public SportsViewHolder(final View itemView) {
         super(itemView);
         this.ensureBinding();
      }

      /**
       * Binds only once per holder, so later calls from onViewAttachedToWindow reuse the existing
       * binding.
       */
      public final void ensureBinding() {
         if (this.binding == null) {
            final CardBinding3 binding = (CardBinding3) DataBindingUtil.bind(this.itemView);
            this.binding = binding;
            binding.executePendingBindings();
         }
      }

      public final CardBinding3 getBinding() {
         return this.binding;
      }

      public final void setViewModel(final SportsItemViewModel viewModel) {
         final CardBinding3 binding = this.binding;
         if (binding != null) {
            binding.setCardItem(viewModel);
         }
      }

      /**
       * Called when the card detaches. The field still holds the binding afterwards, so a later
       * ensureBinding will not create a new one.
       */
      public final void unbind() {
         final ViewDataBinding binding = this.binding;
         if (binding != null) {
            binding.unbind();
         }
      }
   }
}
