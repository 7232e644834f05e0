/*
 * Lists gallery directories, one row per DirectoryItem. Each row is bound to a
 * GalleryDirectoryViewModel made from the row's icon view, the item and the listener. setItems
 * swaps in a new list and redraws all rows. Each holder creates its binding in its constructor,
 * unbinds when detached and, when attached again, only makes sure a binding exists. The context
 * given to the constructor is not stored.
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
import com.velverix.app.binding.ItemInfoBinding2;
import com.velverix.app.model.DirectoryItem;
import com.velverix.app.gallery.GalleryDirectoryViewModel;
import com.velverix.app.views.gallery.video.GalleryVideoListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ChatGalleryVideoListAdapter extends RecyclerView.Adapter<ChatGalleryVideoListAdapter.ChatGalleryVideoListViewHolder> {

    /**
     * The same listener is passed into every row's view model.
     */
    private GalleryVideoListener listener;
    private ArrayList<DirectoryItem> items;

    public ChatGalleryVideoListAdapter(
        @NotNull Context context,
        @NotNull ArrayList<DirectoryItem> mList,GalleryVideoListener galleryVideoAdapterListener) {
        this.listener = galleryVideoAdapterListener;
        this.items=mList;

    }

    @NonNull
    @Override
    public ChatGalleryVideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_chat_gallery_list_video, parent, false);
        return new ChatGalleryVideoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatGalleryVideoListViewHolder holder, int position) {
        // The row's icon view goes to the view model together with the directory item. A new view
        // model is made on each bind, so a recycled row does not keep its old item.
        AppCompatImageView appCompatImageView=holder.getBinding().iconImage;
        DirectoryItem directoryItem =items.get(position);
        holder.bind(new GalleryDirectoryViewModel(appCompatImageView,directoryItem,listener));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ChatGalleryVideoListViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull ChatGalleryVideoListViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * The list is kept by reference, not copied, and every row is redrawn.
     */
    public final void setItems(@NotNull ArrayList<DirectoryItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count always follows the list currently stored, including one set by setItems.
        return items.size();
    }

    public final class ChatGalleryVideoListViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        private ItemInfoBinding2 binding;

        @Nullable
        public final ItemInfoBinding2 getBinding() {
            return binding;
        }

        public final void ensureBinding() {
            if (binding == null) {
                // Runs once per holder. The cast expects the row layout to bind to
                // ItemInfoBinding2.
                this.binding = (ItemInfoBinding2) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            }

        }

        public final void bind(@NotNull GalleryDirectoryViewModel viewModelImageDirectory) {
            if (this.binding != null) {
                this.binding.setViewModel(viewModelImageDirectory);
            }

        }

        public final void unbind() {
            if (this.binding != null) {
                // Releases the row's observers while it is off screen; the binding object itself
                // is kept for reuse.
                this.binding.unbind();
            }

        }

        public ChatGalleryVideoListViewHolder(View itemView) {
            super(itemView);
            this.ensureBinding();
        }
    }

}
