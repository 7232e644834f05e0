/*
 * Fills a RecyclerView grid with RecordsItem images and sizes each cell as a square a third of the
 * parent's measured width. On each bind the adapter wraps the listener, the cell's image view and
 * the item in a new GalleryImageItemViewModel, then sets it on the holder's data binding. Holders
 * create their binding in the constructor. On attach, ensureBinding creates one only if the holder
 * has none, and detaching unbinds it. setImages swaps the whole list and redraws every row.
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
import com.velverix.app.binding.ImageItemBinding;
import com.velverix.app.model.RecordsItem;
import com.velverix.app.gallery.binding.GalleryImageItemViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.ImageViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to the list show only after a
     * notify call.
     */
    private ArrayList<RecordsItem> images;
    /**
     * Cell width from the latest onCreateViewHolder; it is recomputed for every new holder.
     */
    private int itemSize;
    private GalleryImageAdapterListener listener;


    public GalleryImageAdapter(ArrayList<RecordsItem> arrayList, GalleryImageAdapterListener galleryImageAdapterListener) {
        Intrinsics.checkNotNullParameter(arrayList, "mList");
        Intrinsics.checkNotNullParameter(galleryImageAdapterListener, "galleryImageAdapterListener");
        images = arrayList;
        listener = galleryImageAdapterListener;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        ImageItemBinding imageItemBinding = imageViewHolder.getBinding();
        Intrinsics.checkNotNull(imageItemBinding);
        AppCompatImageView appCompatImageView = imageItemBinding.imageView;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.binding!!.imageView");
        RecordsItem recordsItem = images.get(position);
        // A null entry in the list throws here instead of binding an empty cell.
        Intrinsics.checkNotNull(recordsItem);
        GalleryImageItemViewModel galleryImageItemViewModel = new GalleryImageItemViewModel(this.listener, appCompatImageView,
                recordsItem);
        imageViewHolder.bind(galleryImageItemViewModel);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(
                        R.layout.item_recyclerview_gallery_image, viewGroup, false
                );
        // Integer division: for a parent 1080 px wide, cells are 360 px, and 1081 px also gives
        // 360. An unmeasured parent (width 0) gives zero-size cells.
        itemSize = viewGroup.getMeasuredWidth() / 3;
        inflate.setMinimumWidth(itemSize);
        inflate.getLayoutParams().width = itemSize;
        // Height uses the same third of the width, so each cell is square.
        inflate.getLayoutParams().height = (viewGroup.getMeasuredWidth() / 3);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(ImageViewHolder imageViewHolder) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        super.onViewAttachedToWindow(imageViewHolder);
        // This only creates a binding when the holder has none; a binding that was unbound on
        // detach is kept as it is.
        imageViewHolder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(ImageViewHolder imageViewHolder) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        super.onViewDetachedFromWindow(imageViewHolder);
        // Unbinding on detach stops binding updates to views that are off screen.
        imageViewHolder.unbind();
    }

    public final void setImages(ArrayList<RecordsItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "dataList");
        images = arrayList;
        // notifyDataSetChanged rebinds all visible rows, because the adapter cannot tell which
        // items changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageItemBinding binding;

        public ImageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            ensureBinding();
        }

        /**
         * Binds the item view at most once; checkNotNull makes a null result from
         * DataBindingUtil.bind throw here.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ImageItemBinding) DataBindingUtil.bind(this.itemView);
                ImageItemBinding imageItemBinding = this.binding;
                Intrinsics.checkNotNull(imageItemBinding);
                imageItemBinding.executePendingBindings();
            }
        }

        public final ImageItemBinding getBinding() {
            return binding;
        }

        /**
         * With no binding the view model is dropped silently.
         */
        public final void bind(GalleryImageItemViewModel galleryImageItemViewModel) {
            Intrinsics.checkNotNullParameter(galleryImageItemViewModel, "viewModelImage");
            ImageItemBinding imageItemBinding = this.binding;
            if (imageItemBinding != null) {
                Intrinsics.checkNotNull(imageItemBinding);
                imageItemBinding.setImageItem(galleryImageItemViewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                Intrinsics.checkNotNull(viewDataBinding);
                viewDataBinding.unbind();
            }
        }
    }
}
