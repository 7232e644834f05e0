/*
 * Builds each row's views in code inside the inflated container: a vertical column with a
 * center-cropped thumbnail and a one-line title. Binding reads title and thumbnail URL through a
 * RecentVideoViewModel, loads the picture with Glide or shows a plain light-grey fill, and sets a
 * click handler reporting the video with channel type "user", the owner from setUser and sorting
 * "most-recent". The video list is final and only grows through addItems. Each click reads userId
 * and userName when it fires, so setUser needs to run before the user taps.
 */
package com.velverix.app.views.userprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.video.response.VideoBrief;

import com.bumptech.glide.Glide;
import com.velverix.app.R;
import com.velverix.app.challenges.cards.RecentVideoViewModel;

import java.util.ArrayList;

/**
 * The horizontal row of a profile's (athlete's or brand's) recent videos: thumbnail and title of
 * the given size. A tap opens the video in the user's channel of recent uploads, newest first.
 */
public final class RecentVideosAdapter extends RecyclerView.Adapter<RecentVideosAdapter.RecentVideoViewHolder> {

    private final ArrayList<VideoBrief> videos;
    private final Context context;
    private final VideoClickListener listener;
    private final int itemWidth;
    private final int itemHeight;
    /**
     * Empty until setUser runs; a tap before that reports an empty channel id and name.
     */
    private String userId = "";
    private String userName = "";

    public RecentVideosAdapter(ArrayList<VideoBrief> videos, Context context, VideoClickListener listener, int itemWidth, int itemHeight) {
        this.videos = videos;
        this.context = context;
        this.listener = listener;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    /** Whose videos these are: their channel is the one the tapped video plays in. */
    public void setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /** Shows these videos (the list may be the adapter's own list, already filled). */
    public void addItems(ArrayList<VideoBrief> items) {
        // An identity check: passing the adapter's own list would otherwise append it to itself,
        // turning 3 videos into 6; a different list of 2 added to 3 gives 5.
        if (items != videos) {
            videos.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs the layout's root to be a ViewGroup, since the column is added to it
        // below.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_recyclerview_recent_video, parent, false);
        // The item layout is a bare container: the thumbnail and the title go into it here.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        AppCompatImageView thumbnail = new AppCompatImageView(context);
        thumbnail.setScaleType(AppCompatImageView.ScaleType.CENTER_CROP);
        // A size of 0 or less falls back: width fills the column, height wraps the picture; e.g.
        // width 0 and height 120 give a full-width thumbnail 120 px high.
        column.addView(thumbnail, new LinearLayout.LayoutParams(itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        AppCompatTextView title = new AppCompatTextView(context);
        title.setMaxLines(1);
        column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column);
        // Only a positive width narrows the row container itself; otherwise it keeps the width
        // from the layout.
        if (itemWidth > 0) {
            root.getLayoutParams().width = itemWidth;
        }
        return new RecentVideoViewHolder(root, thumbnail, title);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentVideoViewHolder holder, int position) {
        VideoBrief video = videos.get(position);
        RecentVideoViewModel viewModel = new RecentVideoViewModel(video);
        holder.title.setText(viewModel.getVideoTitle());
        String url = viewModel.getThumbnailUrl();
        // A null or empty URL skips Glide and shows the grey fill at once; otherwise the grey is
        // the placeholder until the picture loads.
        if (url != null && !url.isEmpty()) {
            Glide.with(context).load(url).placeholder(R.color.lightGrey).into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(R.color.lightGrey);
        }
        // The click handler is replaced on every bind, so a recycled row reports its current
        // video, and userId and userName are read when tapped, not when bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoSelected(video.getVideoId(), "user", userId, userName, "most-recent");
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static final class RecentVideoViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView thumbnail;
        final AppCompatTextView title;

        RecentVideoViewHolder(View itemView, AppCompatImageView thumbnail, AppCompatTextView title) {
            super(itemView);
            this.thumbnail = thumbnail;
            this.title = title;
        }
    }
}
