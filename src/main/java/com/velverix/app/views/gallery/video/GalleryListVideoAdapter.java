/*
 * Binds each DirectoryItem to a fresh GalleryDirVideoViewModel. The row's icon view, the context
 * and the listener go to that view model, which does the display and tap handling. The item list
 * is the only state, and the row count follows its size.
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
import com.velverix.app.binding.SummaryBinding2;
import com.velverix.app.gallery.binding.GalleryDirVideoViewModel;
import com.velverix.app.model.DirectoryItem;

import java.util.ArrayList;

/**
 * The video picker's folder dropdown: one row per folder with its first video's thumbnail, its
 * name and how many videos it holds. A tap hands the folder to the listener.
 */
public final class GalleryListVideoAdapter extends RecyclerView.Adapter<GalleryListVideoAdapter.DirectoryViewHolder> {

    /**
     * The context passed to every row's view model, rather than the parent's.
     */
    private final Context context;
    private ArrayList<DirectoryItem> items;
    private final GalleryVideoListener listener;

    public GalleryListVideoAdapter(Context context, ArrayList<DirectoryItem> items, GalleryVideoListener listener) {
        this.context = context;
        // The list is not copied; later changes to it need a notify from the caller.
        this.items = items;
        this.listener = listener;
    }

    /** Replaces the list (kept by reference) and redraws every row. */
    public void setItems(ArrayList<DirectoryItem> items) {
        this.items = items;
        // Rebinds every row, with no item animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_gallery_list_video, parent, false);
        return new DirectoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryViewHolder holder, int position) {
        SummaryBinding2 binding = holder.binding;
        // bind gives null for a layout without data binding; such a row is left unbound.
        if (binding == null) {
            return;
        }
        // A new view model on each bind keeps a recycled row from holding its previous folder.
        binding.setItem(new GalleryDirVideoViewModel(context, binding.icon, items.get(position), listener));
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so onBindViewHolder only gets positions inside the list.
        return items.size();
    }

    static final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        final SummaryBinding2 binding;

        DirectoryViewHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder and reused each time the row is rebound.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
