/*
 * Binds each RecordsItem to a fresh GalleryVideoItemViewModel, which gets the cell's icon view,
 * the context and the listener and handles display and taps. Cell size comes from the
 * RecyclerView's measured width when a holder is created. The item list is the only state, and the
 * cell count follows its size.
 */
package com.velverix.app.views.gallery.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.IconLabelBinding;
import com.velverix.app.gallery.binding.GalleryVideoItemViewModel;
import com.velverix.app.model.RecordsItem;

import java.util.ArrayList;

/**
 * Grid of the device's videos for the video picker: square cells, three to a row, each with the
 * video's thumbnail and duration. A tap hands the video's path to the listener.
 */
public final class GalleryVideoAdapter extends RecyclerView.Adapter<GalleryVideoAdapter.VideoViewHolder> {

    /**
     * The context passed to every cell's view model.
     */
    private final Context context;
    private ArrayList<RecordsItem> items;
    private final GalleryVideoAdapterListener listener;

    public GalleryVideoAdapter(Context context, ArrayList<RecordsItem> items, GalleryVideoAdapterListener listener) {
        this.context = context;
        // The list is not copied; later changes to it need a notify from the caller.
        this.items = items;
        this.listener = listener;
    }

    /** Replaces the list (kept by reference) and redraws every cell. */
    public void setItems(ArrayList<RecordsItem> items) {
        this.items = items;
        // Rebinds every cell, with no item animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_gallery_video, parent, false);
        // A third of the parent's measured width, rounded down: 1080 px gives 360 px cells.
        int size = parent.getMeasuredWidth() / 3;
        view.setMinimumWidth(size);
        // Setting both width and height makes the cell square; inflating with the parent gives the
        // view these layout params.
        view.getLayoutParams().width = size;
        view.getLayoutParams().height = size;
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        IconLabelBinding binding = holder.binding;
        // bind gives null for a layout without data binding; such a cell stays unbound.
        if (binding == null) {
            return;
        }
        // A new view model on each bind keeps a recycled cell from showing the previous video.
        binding.setViewModel(new GalleryVideoItemViewModel(context, listener, binding.iconImage, items.get(position)));
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so every bound position indexes into the list.
        return items.size();
    }

    static final class VideoViewHolder extends RecyclerView.ViewHolder {
        final IconLabelBinding binding;

        VideoViewHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder and reused on each rebind.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
