/*
 * Shows gallery records as square cells in a grid. Each cell is bound to a GalleryVideoViewModel
 * built from the context, the listener, the cell's image view and the record. The cell size is
 * computed from the parent's measured width each time a holder is created. setItems swaps in a
 * whole new list and redraws every cell. Holders create their binding once, unbind when they leave
 * the window and, when they are attached again, only make sure a binding exists.
 */
package com.velverix.app.views.chatgallery;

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
import com.velverix.app.binding.ImageTitleBinding;
import com.velverix.app.model.RecordsItem;
import com.velverix.app.gallery.GalleryVideoViewModel;
import com.velverix.app.views.gallery.video.GalleryVideoAdapterListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Objects;

public final class ChatGalleryVideoGridAdapter extends RecyclerView.Adapter<ChatGalleryVideoGridAdapter.ChatGalleryVideoGridViewHolder> {

    private ArrayList<RecordsItem> items;
    private Context context;
    /**
     * The last cell side computed, in pixels; only onCreateViewHolder writes and reads it.
     */
    private int itemWidth;
    private GalleryVideoAdapterListener listener;

    public ChatGalleryVideoGridAdapter(
        @NotNull Context context,
        @NotNull ArrayList<RecordsItem> mList, GalleryVideoAdapterListener galleryVideoAdapterListener) {
        this.listener = galleryVideoAdapterListener;
        this.context = context;
        this.items = mList;
    }

    @NonNull
    @Override
    public ChatGalleryVideoGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_chat_gallery_video, parent, false);
        // Integer division gives a third of the parent's width. For example, a parent 1080 px wide
        // gives 360 px cells, and a parent 1000 px wide gives 333. A parent that has not been
        // measured yet reports 0, which gives 0.
        itemWidth = parent.getMeasuredWidth() / 3;
        view.setMinimumWidth(itemWidth);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Inflating with the parent gives the view layout params, so they are present to set here.
        layoutParams.width = itemWidth;
        itemWidth = parent.getMeasuredWidth() / 3;
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        // Setting the height to the same value as the width makes each cell square, for example
        // 360 by 360.
        layoutParams2.height = itemWidth;
        return new ChatGalleryVideoGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatGalleryVideoGridViewHolder holder, int position) {
        // The cell's image view is passed to the view model together with the record.
        AppCompatImageView appCompatImageView=holder.getBinding().imageView;
        RecordsItem record = items.get(position);
        // A null record fails here with a NullPointerException before any view model is built.
        Objects.requireNonNull(record);
        holder.bind(new GalleryVideoViewModel(this.context,listener,appCompatImageView,record));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ChatGalleryVideoGridViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull ChatGalleryVideoGridViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * The list is kept by reference, not copied. Later changes to the passed list appear only
     * after another notify.
     */
    public final void setItems(@NotNull ArrayList<RecordsItem> dataList) {
        items = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ChatGalleryVideoGridViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        private ImageTitleBinding binding;

        @Nullable
        public final ImageTitleBinding getBinding() {
            return binding;
        }

        public final void ensureBinding() {
            if (binding == null) {
                // Runs once per holder. The cast expects the cell layout to bind to
                // ImageTitleBinding.
                this.binding = (ImageTitleBinding) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            }

        }

        public final void bind(@NotNull GalleryVideoViewModel viewModelImage) {
            if (this.binding != null) {
                // Setting a new item replaces the previous view model on this binding.
                this.binding.setItem(viewModelImage);
            }

        }

        public final void unbind() {
            if (this.binding != null) {
                this.binding.unbind();
            }

        }

        public ChatGalleryVideoGridViewHolder(View itemView) {
            super(itemView);
            this.ensureBinding();
        }
    }
}
