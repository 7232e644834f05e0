/*
 * Shows PhotoItem thumbnails in a RecyclerView of data-bound rows. Each bind first sizes the row
 * root from the parent width when one is known. It then binds a new ThumbnailItemViewModel, puts
 * the item's bitmap straight into the image view and marks that item disabled. updateThumbnails
 * swaps in a new list with a full refresh. This adapter does not unbind rows on detach.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dimens.Dimens;

import com.velverix.app.R;
import com.velverix.app.binding.ItemBinding;
import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.athletesearch2.ThumbnailItemViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    private Context context;
    private ItemSelectListener listener;
    private Integer parentWidth;
    private ArrayList<PhotoItem> thumbnails;

    public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private ItemBinding binding;

        public ThumbnailViewHolder(View view) {
            super(view);
            ensureBinding();
        }

        /**
         * Fetches the binding only once; the view model is never set again outside bind, since
         * nothing here unbinds the row.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ItemBinding) DataBindingUtil.bind(this.itemView);
                ItemBinding itemBinding = this.binding;
                itemBinding.executePendingBindings();
            }
        }

        public final ItemBinding getBinding() {
            return this.binding;
        }

        public final void bind(ThumbnailItemViewModel itemViewModelLocal) {
            if (this.binding != null) {
                ItemBinding itemBinding = this.binding;
                itemBinding.setItem(itemViewModelLocal);
            }
        }
    }

    public ThumbnailAdapter(ArrayList<PhotoItem> thumbnails, Integer parentWidth, ItemSelectListener itemSelectListener, Context context) {
        this.thumbnails = thumbnails;
        this.parentWidth = parentWidth;
        this.listener = itemSelectListener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder thumbnailViewHolder, int position) {
        Integer num = this.parentWidth;
        // Sizing is skipped when parentWidth is null or 0. In that case the item layout keeps
        // its own size.
        if (num != null && num.intValue() != 0) {
            Integer width = this.parentWidth;
            // Half of the width left after 56dp of spacing; the height keeps a 0.61 ratio
            float itemWidth = ((float) (width.intValue() - Dimens.companion.dpToPx(this.context, 56))) / 2.0f;
            ItemBinding itemBinding = thumbnailViewHolder.getBinding();
            // Example: parentWidth 1080 px at density 3 makes 56dp equal 168 px, so itemWidth is
            // (1080 - 168) / 2 = 456 and the height is (int)(456 × 0.61) = 278.
            itemBinding.rootLayout.getLayoutParams().height = (int) (((double) itemWidth) * 0.61d);
            ItemBinding sizedBinding = thumbnailViewHolder.getBinding();
            sizedBinding.rootLayout.getLayoutParams().width = (int) itemWidth;
        }
        thumbnailViewHolder.bind(new ThumbnailItemViewModel(this.context, this.listener, this.thumbnails.get(position)));
        ItemBinding binding = thumbnailViewHolder.getBinding();
        AppCompatImageView appCompatImageView = binding.imageView;
        ArrayList<PhotoItem> imageList = this.thumbnails;
        Bitmap thumbnail = imageList.get(position).getThumbnail();
        // Each PhotoItem must carry a bitmap by bind time: a null thumbnail throws a
        // NullPointerException here, after the view model is already bound.
        Objects.requireNonNull(thumbnail);
        appCompatImageView.setImageBitmap(thumbnail);
        ArrayList<PhotoItem> itemList = this.thumbnails;
        // Changes the shared PhotoItem, so every item bound once keeps enabled set to false, even
        // after it scrolls away and is rebound.
        itemList.get(position).setEnabled(false);
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_thumbnail, viewGroup, false);
        return new ThumbnailViewHolder(inflate);
    }

    /**
     * Keeps the caller's list object with no null check; a null list makes getItemCount throw.
     */
    public final void updateThumbnails(ArrayList<PhotoItem> thumbnails) {
        this.thumbnails = thumbnails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.thumbnails.size();
    }
}
