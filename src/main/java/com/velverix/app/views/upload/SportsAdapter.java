/*
 * Shows sport choices as icon rows whose picture depends on each item's position and selected
 * flag. onBindViewHolder builds a SportsItemViewModel for each row, can size the row to a quarter
 * of the usable container width, picks the icon, and enables or disables the row by mode. A tap
 * marks the item selected, passes it to the AddUserDetailsListener and rebinds every row, so all
 * icons are redrawn. Holders create their binding once and set their last view model again on each
 * attach after a detach unbinds them.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.athletesearch2.SportsItemViewModel;
import com.velverix.app.binding.ImageTextItemBinding;
import com.velverix.app.model.items.CountedSelectableItem;

import app.dimens.Dimens;

import java.util.ArrayList;

public final class SportsAdapter extends RecyclerView.Adapter<SportsAdapter.SportViewHolder> {

    public final class SportViewHolder extends RecyclerView.ViewHolder {
        private ImageTextItemBinding binding;
        /**
         * Last view model given to bind, applied again on attach.
         */
        private SportsItemViewModel boundItem;

        public SportViewHolder(final View itemView) {
            super(itemView);
            this.ensureBinding();
        }

        public final void ensureBinding() {
            if (binding == null) {
                binding = (ImageTextItemBinding)DataBindingUtil.bind(this.itemView);
                // Applies the new binding at once rather than on the next frame.
                binding.executePendingBindings();
            } else if (boundItem != null) {
                binding.setViewModel(boundItem);
            }
        }

        /**
         * onBindViewHolder uses this to reach the row's container and icon views.
         */
        public final ImageTextItemBinding getBinding() {
            return binding;
        }

        public final void bind(final SportsItemViewModel viewModel) {
            boundItem = viewModel;
            if (this.binding != null) {
                final ImageTextItemBinding binding = this.binding;
                binding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                final ViewDataBinding binding = this.binding;
                binding.unbind();
            }
        }
    }

    /**
     * Shared with the caller by reference, so setSelected on a tap changes these same items.
     */
    private ArrayList<CountedSelectableItem> sports;
    private Context context;
    /**
     * Set on each tap to the tapped position.
     */
    private int selectedPosition;
    /**
     * Compared against 2 and 5 to enable rows; each bind first copies mode into it.
     */
    private Integer sportType;
    private AddUserDetailsListener listener;
    private int mode;
    /**
     * Null or 0 leaves each row at the width set by its layout.
     */
    private Integer containerWidth;

    public SportsAdapter(final ArrayList<CountedSelectableItem> list, final Integer containerWidth, final AddUserDetailsListener addUserDetailsViewModelListener, final Context context, final int mode) {
        super();
        sports = list;
        this.containerWidth = containerWidth;
        listener = addUserDetailsViewModelListener;
        this.context = context;
        this.mode = mode;
        // Starts at 0; onBindViewHolder replaces it with mode before reading it.
        sportType = 0;
    }

    @Override
    public void onViewAttachedToWindow(final SportViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(final SportViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final AddUserDetailsListener getListener() {
        return listener;
    }

    @Override
    public SportViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_add_video_details_sport, parent, false);
        return new SportViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        final ArrayList<CountedSelectableItem> sports = this.sports;
        return sports.size();
    }

    @Override
    public void onBindViewHolder(final SportViewHolder holder, final int position) {
        final AddUserDetailsListener addUserDetailsViewModelListener = this.listener;
        final ArrayList<CountedSelectableItem> sports = this.sports;
        final CountedSelectableItem countedSelectableItem = sports.get(position);
        final Context context = this.context;
        holder.bind(new SportsItemViewModel(addUserDetailsViewModelListener, countedSelectableItem, context));
        final Integer containerWidth = this.containerWidth;
        if (containerWidth != null && containerWidth != 0) {
            // Four items share the container width minus a fixed 67 margin.
            final float width = containerWidth - Dimens.companion.dpToPx(this.context, 67);
            holder.getBinding().containerLayout.getLayoutParams().width = (int)(width / 4);
        }
        final AppCompatImageView badgeImage = holder.getBinding().iconImage;
        final CountedSelectableItem sportItem = this.sports.get(position);
        // The icon follows the item's flag, which the click and the presenter's setSportId keep.
        badgeImage.setBackgroundResource(this.getSportIconResource(sportItem));
        this.sportType = mode;
        // Items cannot be picked in modes 2 and 5.
        boolean enabled = false;
        final Integer sportType = this.sportType;
        if (sportType != 2) {
            final Integer sportType2 = this.sportType;
            if (sportType2 != 5) {
                enabled = true;
            }
        }
        holder.itemView.setEnabled(enabled);
        holder.itemView.setClickable(enabled);
        // The lambda keeps the position from this bind; a click rebinds all rows, which installs
        // new lambdas with current positions.
        holder.getBinding().containerLayout.setOnClickListener(view -> onSportClicked(this, position, view));
    }

    /**
     * Marks the tapped item, reports it, then rebinds every row so the icons refresh. The listener
     * clears the other items' flags, so only the tapped one shows as selected.
     */
    private static final void onSportClicked(final SportsAdapter adapter, final int selectedPosition, final View view) {
        adapter.selectedPosition = selectedPosition;
        adapter.sports.get(selectedPosition).setSelected(true);
        final AddUserDetailsListener listener = adapter.getListener();
        final CountedSelectableItem countedSelectableItem = adapter.sports.get(selectedPosition);
        // The listener runs before the rebind, so any flag changes it makes show up in the redrawn
        // icons.
        listener.onSportSelected(countedSelectableItem);
        // A full rebind, since both the old and the new selection need new icons.
        adapter.notifyDataSetChanged();
    }

    public final int getSportIconResource(final CountedSelectableItem sportImage) {
        int resource;
        // Any position other than 2, 3 or 4, including 1, 0 and negatives, falls to the default
        // surf icons. Example: a selected item at position 3 gives snow_selected, and an
        // unselected one at position 4 gives extreme.
        switch (sportImage.getPosition()) {
            default: {
                if (sportImage.isSelected()) {
                    resource = R.drawable.surf_selected;
                    break;
                }
                resource = R.drawable.surf;
                break;
            }
            case 2: {
                if (sportImage.isSelected()) {
                    resource = R.drawable.skate_selected;
                    break;
                }
                resource = R.drawable.skate;
                break;
            }
            case 3: {
                if (sportImage.isSelected()) {
                    resource = R.drawable.snow_selected;
                    break;
                }
                resource = R.drawable.snow;
                break;
            }
            case 4: {
                if (sportImage.isSelected()) {
                    resource = R.drawable.extreme_selected;
                    break;
                }
                resource = R.drawable.extreme;
                break;
            }
        }
        return resource;
    }

    public final void setSportType(final CountedSelectableItem item) {
        // Stores the item's count as sportType and rebinds every row.
        final Integer count = item.getCount();
        this.sportType = count;
        this.notifyDataSetChanged();
    }
}
