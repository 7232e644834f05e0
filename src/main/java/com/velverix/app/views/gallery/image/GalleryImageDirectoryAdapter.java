/*
 * Lists image directories in a RecyclerView, one row per DirectoryItem from the
 * item_recyclerview_gallery_list_images layout. On each bind the adapter wraps the row's icon
 * image view, the directory and the shared GalleryImageDirectoryListener in a new
 * GalleryDirItemViewModel, then sets it on the holder's data binding. Holders create their binding
 * in the constructor. On attach, ensureBinding creates one only if none exists, and detaching
 * unbinds it. setDirectories replaces the list and redraws every row.
 */
package com.velverix.app.views.gallery.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ItemImageBinding;
import com.velverix.app.model.DirectoryItem;
import com.velverix.app.gallery.binding.GalleryDirItemViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GalleryImageDirectoryAdapter extends RecyclerView.Adapter<GalleryImageDirectoryAdapter.DirectoryViewHolder> {

    /**
     * Held by reference, not copied; it is replaced only through setDirectories.
     */
    private ArrayList<DirectoryItem> directories;
    /**
     * Given unchanged to every row's view model, so all rows report to the same listener.
     */
    private GalleryImageDirectoryListener listener;


    public GalleryImageDirectoryAdapter(ArrayList<DirectoryItem> arrayList, GalleryImageDirectoryListener galleryImageDirectoryViewModelListener) {
        Intrinsics.checkNotNullParameter(arrayList, "mList");
        Intrinsics.checkNotNullParameter(galleryImageDirectoryViewModelListener, "galleryImageDirectoryViewModelListener");
        directories = arrayList;
        listener = galleryImageDirectoryViewModelListener;
    }

    @Override
    public void onBindViewHolder(DirectoryViewHolder directoryViewHolder, int position) {
        Intrinsics.checkNotNullParameter(directoryViewHolder, "holder");
        ItemImageBinding itemImageBinding = directoryViewHolder.getBinding();
        Intrinsics.checkNotNull(itemImageBinding);
        AppCompatImageView appCompatImageView = itemImageBinding.iconImage;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.binding!!.imgThumbnail");
        // get throws for a position outside the list, and the following check throws for a null
        // entry.
        DirectoryItem directory = directories.get(position);
        Intrinsics.checkNotNullExpressionValue(directory, "mList[position]");
        // A fresh view model is built on every bind, so a recycled holder never keeps the previous
        // directory.
        directoryViewHolder.bind(new GalleryDirItemViewModel(appCompatImageView, directory, listener));
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(
                        R.layout.item_recyclerview_gallery_list_images, viewGroup, false
                );
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        // The row keeps the layout's own size; unlike the image grid, no cell size is computed
        // here.
        return new DirectoryViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(DirectoryViewHolder directoryViewHolder) {
        Intrinsics.checkNotNullParameter(directoryViewHolder, "holder");
        super.onViewAttachedToWindow(directoryViewHolder);
        // Creates a binding only if the holder has none; a binding that was unbound on detach
        // stays as it is.
        directoryViewHolder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(DirectoryViewHolder directoryViewHolder) {
        Intrinsics.checkNotNullParameter(directoryViewHolder, "holder");
        super.onViewDetachedFromWindow(directoryViewHolder);
        // Unbinding on detach stops binding updates to rows that are off screen.
        directoryViewHolder.unbind();
    }

    public final void setDirectories(ArrayList<DirectoryItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        directories = arrayList;
        // notifyDataSetChanged redraws every row, because the adapter cannot tell which
        // directories changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        private ItemImageBinding binding;

        public DirectoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            ensureBinding();

        }

        /**
         * Binds the item view at most once; a null result from DataBindingUtil.bind throws at
         * checkNotNull.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ItemImageBinding) DataBindingUtil.bind(this.itemView);
                ItemImageBinding itemImageBinding = this.binding;
                Intrinsics.checkNotNull(itemImageBinding);
                itemImageBinding.executePendingBindings();
            }

        }

        public final ItemImageBinding getBinding() {
            return binding;
        }

        /**
         * With no binding the view model is dropped silently.
         */
        public final void bind(GalleryDirItemViewModel galleryDirItemViewModel) {
            Intrinsics.checkNotNullParameter(galleryDirItemViewModel, "galleryImageDirectoryListItemViewModel");
            ItemImageBinding itemImageBinding = this.binding;
            if (itemImageBinding != null) {
                Intrinsics.checkNotNull(itemImageBinding);
                itemImageBinding.setViewModel(galleryDirItemViewModel);
            }
        }

        /**
         * The binding field stays set after unbind, so ensureBinding will not create a new one
         * later.
         */
        public final void unbind() {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                Intrinsics.checkNotNull(viewDataBinding);
                viewDataBinding.unbind();
            }
        }
    }
}
