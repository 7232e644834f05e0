/*
 * Shows a list of category cards in a RecyclerView and turns a tap on a card into one call on a
 * WatchViewModelListener. Each bind wraps the item, the card's two icon views and the listener in
 * a SportTypeViewModel and hands it to the holder's data binding. Only the second icon takes taps.
 * Its handler passes the item at the bind-time position to dispatchCategory, which picks the
 * callback from the item's getPosition() value. Holders create their binding when constructed, ask
 * for it again on attach, and unbind on detach.
 */
package com.velverix.app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ItemCardBinding;
import com.velverix.app.feed.items.SportTypeViewModel;
import com.velverix.app.model.selection.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    /**
     * Held by reference, so the constructor's list, getItems() and this adapter's counts and binds
     * all use one object, and edits made through any of them show here.
     */
    private ArrayList<SelectableItem> sportTypeItems;
    private WatchViewModelListener watchListener;

    /**
     * A null argument throws from the Intrinsics check before any field is set.
     */
    public CategoriesAdapter(@NonNull WatchViewModelListener watchViewModelListener, @NonNull ArrayList<SelectableItem> sportTypeItemsList, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(watchViewModelListener, "watchViewModelListener");
        Intrinsics.checkNotNullParameter(sportTypeItemsList, "sportTypeItemsList");
        Intrinsics.checkNotNullParameter(context, "context");
        this.watchListener = watchViewModelListener;
        this.sportTypeItems = sportTypeItemsList;
    }

    /**
     * The position comes from the listener set in onBindViewHolder and is the value from that
     * bind. It must still be a valid index, or ArrayList.get throws IndexOutOfBoundsException.
     */
    private final void onItemClick(int position, View v) {
        dispatchCategory(getItems().get(position));
    }

    // Routes the tapped category to the listener by its type.
    private final void dispatchCategory(SelectableItem selectableItem) {
        // The key is the item's own getPosition() value, not the adapter position. Values 2 to 6
        // each map to one callback, and 5 and 6 pass their own value on. Every other value,
        // including 0 and 1, goes to openSurfChannel.
        switch (selectableItem.getPosition()) {
            case 2:
                this.watchListener.openSkateChannel();
                return;
            case 3:
                this.watchListener.openSnowChannel();
                return;
            case 4:
                this.watchListener.openExtremeChannel();
                return;
            case 5:
                this.watchListener.openHashtagLeaderboard(5);
                return;
            case 6:
                this.watchListener.openLocationLeaderboard(6);
                return;
            default:
                this.watchListener.openSurfChannel();
                return;
        }
    }

    @NonNull
    public final ArrayList<SelectableItem> getItems() {
        return this.sportTypeItems;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SelectableItem item = this.sportTypeItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "sportTypeItemsList[position]");
        SelectableItem selectableItem = item;
        AppCompatImageView appCompatImageView = holder.getBinding().iconOne;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.binding!!.imgCategory");
        AppCompatImageView appCompatImageView2 = appCompatImageView;
        WatchViewModelListener watchViewModelListener = this.watchListener;
        AppCompatImageView appCompatImageView3 = holder.getBinding().iconTwo;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "holder.binding!!.imgThumbnail");
        holder.bindViewModel(new SportTypeViewModel(selectableItem, appCompatImageView2, watchViewModelListener, appCompatImageView3));
        // setOnClickListener replaces the listener from any earlier bind, so a recycled holder
        // reacts only for its latest item.
        holder.getBinding().iconTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.sportTypeItems.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so its layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_categories, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new CategoryViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(CategoryViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // This rebinds only when the holder has no binding. Unbinding on detach leaves the field
        // set, so for a holder that was detached this returns at once.
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(CategoryViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ItemCardBinding binding;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The binding exists from construction on, and onBindViewHolder relies on this when it
            // reads getBinding() without a null check.
            ensureBinding();
        }

        @Nullable
        public final ItemCardBinding getBinding() {
            return this.binding;
        }

        public final void ensureBinding() {
            // checkNotNull throws if DataBindingUtil.bind returns null. executePendingBindings
            // applies pending values at once rather than on the next frame.
            if (this.binding == null) {
                this.binding = (ItemCardBinding) DataBindingUtil.bind(this.itemView);
                ItemCardBinding itemCardBinding = this.binding;
                Intrinsics.checkNotNull(itemCardBinding);
                itemCardBinding.executePendingBindings();
            }
        }

        public final void bindViewModel(@NonNull SportTypeViewModel sportTypeViewModel) {
            Intrinsics.checkNotNullParameter(sportTypeViewModel, "viewModel");
            // Without a binding the view model is dropped.
            if (this.binding != null) {
                ItemCardBinding itemCardBinding = this.binding;
                Intrinsics.checkNotNull(itemCardBinding);
                itemCardBinding.setViewModel(sportTypeViewModel);
            }
        }

        public final void unbind() {
            ItemCardBinding itemCardBinding = this.binding;
            if (itemCardBinding != null) {
                Intrinsics.checkNotNull(itemCardBinding);
                itemCardBinding.unbind();
            }
        }
    }
}
