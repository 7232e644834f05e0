/*
 * Shows PhotoItem thumbnails in a RecyclerView. Each row is bound to a new VideoThumbnailViewModel
 * built from the context, the item-select listener, the item and the localThumbnail flag. When a
 * parent width is known, each bind then overwrites the width of the row's root. The list passed in
 * is kept by reference, and updateThumbnails replaces it with a full refresh.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dimens.Dimens;

import com.velverix.app.R;
import com.velverix.app.binding.ImageRowBinding;
import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.athletesearch2.VideoThumbnailViewModel;

import java.util.ArrayList;

/**
 * Thumbnails sized two per row, like ThumbnailAdapter, but only the width is set. The height comes
 * from the item layout. localThumbnail is passed to every view model.
 */
public final class MuxThumbnailAdapter extends RecyclerView.Adapter<MuxThumbnailAdapter.MuxThumbnailViewHolder> {
    private Context context;
    private ItemSelectListener listener;
    private Integer parentWidth;
    private boolean localThumbnail;
    private ArrayList<PhotoItem> thumbnails;

    /**
     * Holds the row's binding, fetched once in the constructor; this adapter never unbinds it, so
     * rows stay bound while detached.
     */
    public final class MuxThumbnailViewHolder extends RecyclerView.ViewHolder {
        private ImageRowBinding binding;

        public MuxThumbnailViewHolder(View view) {
            super(view);
            ensureBinding();
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ImageRowBinding) DataBindingUtil.bind(this.itemView);
                ImageRowBinding imageRowBinding = this.binding;
                imageRowBinding.executePendingBindings();
            }
        }

        public final ImageRowBinding getBinding() {
            return this.binding;
        }

        public final void bind(VideoThumbnailViewModel videoThumbnailViewModel) {
            if (this.binding != null) {
                ImageRowBinding imageRowBinding = this.binding;
                imageRowBinding.setImageItem(videoThumbnailViewModel);
            }
        }
    }

    public MuxThumbnailAdapter(ArrayList<PhotoItem> thumbnails, Integer parentWidth, ItemSelectListener itemSelectListener, Context context, boolean localThumbnail) {
        this.thumbnails = thumbnails;
        this.parentWidth = parentWidth;
        this.listener = itemSelectListener;
        this.context = context;
        this.localThumbnail = localThumbnail;
    }

    @Override
    public void onBindViewHolder(MuxThumbnailViewHolder muxThumbnailViewHolder, int position) {
        muxThumbnailViewHolder.bind(new VideoThumbnailViewModel(this.context, this.listener, this.thumbnails.get(position), this.localThumbnail));
        Integer num = this.parentWidth;
        // Sizing is skipped when parentWidth is null or 0.
        if (num != null && num.intValue() != 0) {
            Integer width = this.parentWidth;
            // Half of the width left after 56dp of spacing
            float itemWidth = ((float) (width.intValue() - Dimens.companion.dpToPx(this.context, 56))) / 2.0f;
            ImageRowBinding binding = muxThumbnailViewHolder.getBinding();
            // Example: parentWidth 1081 px at density 3 makes 56dp equal 168 px, so (1081 - 168) /
            // 2 = 456.5, which the int cast truncates to 456.
            binding.rootLayout.getLayoutParams().width = (int) itemWidth;
        }
    }

    @Override
    public MuxThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mux_thumbnail, viewGroup, false);
        return new MuxThumbnailViewHolder(inflate);
    }

    /**
     * There is no null check, so a null list makes the next getItemCount throw. The caller's list
     * object becomes the adapter's, so later edits to it change getItemCount before any notify.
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
