/*
 * Holds the video list shown by the picker grid and binds each cell to a VideoItemViewModel that
 * wraps one VideoSummary and the shared listener. Callers replace the list with
 * appendItemsAndRefresh for a first page and extend it with appendItems for later pages. Each bind
 * can force the card to a fixed size.
 */
package com.velverix.app.views.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.video.response.VideoSummary;

import com.velverix.app.R;
import com.velverix.app.binding.CardItemBinding4;
import com.velverix.app.selectvideo.VideoItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own profile videos in the video picker (posting one to a challenge): a two-column
 * grid of cells of the given size with thumbnail and title. A tap opens the video through the
 * listener.
 */
public final class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.VideoViewHolder> {

    /**
     * Passed into every item view model, so a tap on any cell reaches this one listener.
     */
    private final SelectVideoViewModelListener listener;
    private final Context context;
    /**
     * The cell size is applied only when both itemWidth and itemHeight are above zero; otherwise
     * the card keeps the size from its layout.
     */
    private final int itemWidth;
    private final int itemHeight;
    private final ArrayList<VideoSummary> items = new ArrayList<>();

    public SelectVideoAdapter(SelectVideoViewModelListener listener, Context context, int itemWidth, int itemHeight) {
        this.listener = listener;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    /** Shows this first page in place of whatever was shown. */
    public void appendItemsAndRefresh(List<VideoSummary> videos) {
        // Clearing before adding makes the new page replace the old one; notifyDataSetChanged is
        // used because every position may now hold a different video.
        items.clear();
        items.addAll(videos);
        notifyDataSetChanged();
    }

    /** Adds the next page after the videos shown. */
    public void appendItems(List<VideoSummary> videos) {
        // Taken before adding, so it is the first new position: with 20 shown and 10 added, rows
        // 20 to 29 are announced. An empty page announces a range of 0.
        int start = items.size();
        items.addAll(videos);
        notifyItemRangeInserted(start, videos.size());
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_profile_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        CardItemBinding4 binding = holder.binding;
        // DataBindingUtil.bind gives null for a view that is not a data-binding layout, and such a
        // row is left unbound.
        if (binding == null) {
            return;
        }
        if (itemWidth > 0 && itemHeight > 0) {
            ViewGroup.LayoutParams params = binding.cardView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            binding.cardView.setLayoutParams(params);
        }
        // A new view model on each bind, so a recycled cell shows the video at its current
        // position and not the one it showed before.
        binding.setViewModel(new VideoItemViewModel(items.get(position), listener));
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class VideoViewHolder extends RecyclerView.ViewHolder {
        final CardItemBinding4 binding;

        VideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
