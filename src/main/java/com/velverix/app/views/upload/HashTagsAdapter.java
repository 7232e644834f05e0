/*
 * Shows a list of Hashtag objects in a RecyclerView, one data-bound row each. Each bind wraps the
 * tag in a new TagsViewModel with the listener and installs a row click. That click hands the tag
 * and its position to the listener's addTag, then refreshes every row. Detaching a row unbinds its
 * data binding, and reattaching sets the same item again so the row picks its observers back up.
 * updateTags swaps the whole list.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.api.model.Hashtag;

import app.logging.AppLogger;

import com.velverix.app.R;
import com.velverix.app.binding.RowTextBinding;
import com.velverix.app.athletesearch2.TagsViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class HashTagsAdapter extends RecyclerView.Adapter<HashTagsAdapter.HashTagViewHolder> {
    private SearchFollowerRivalsListener listener;
    private ArrayList<Hashtag> tagsItems;

    /**
     * Looks up the tag at the position captured when the row was bound. If the list shrank since
     * then, get throws, and that exception is logged and swallowed, as is any failure inside
     * addTag.
     */
    private void onItemClick(int position, View view) {
        try {
            Hashtag deletedItem = getTagsItems().get(position);
            getListener().addTag(deletedItem, position);
            // A full refresh rebinds every row, which also renews each row's captured position if
            // addTag changed the list.
            notifyDataSetChanged();
        } catch (Exception e) {
            AppLogger.Companion.log("exception caught in hashtags adapter");
        }
    }

    public final class HashTagViewHolder extends RecyclerView.ViewHolder {
        private RowTextBinding binding;

        public HashTagViewHolder(View view) {
            super(view);
            ensureBinding();
        }

        /**
         * Fetches the binding only once; after a detach the same binding object is kept and
         * reused.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (RowTextBinding) DataBindingUtil.bind(this.itemView);
                RowTextBinding rowTextBinding = this.binding;
                rowTextBinding.executePendingBindings();
            }
        }

        public final RowTextBinding getBinding() {
            return this.binding;
        }

        public final void bind(TagsViewModel tagsViewModel) {
            if (this.binding != null) {
                RowTextBinding rowTextBinding = this.binding;
                rowTextBinding.setItem(tagsViewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                viewDataBinding.unbind();
            }
        }
    }

    public HashTagsAdapter(ArrayList<Hashtag> tags, Context context, SearchFollowerRivalsListener searchFollowerRivalsListener) {
        this.tagsItems = tags;
        this.listener = searchFollowerRivalsListener;
    }

    /**
     * requireNonNull throws before the swap, so a null list leaves the old one in place;
     * setTagsItems below skips both the check and the refresh.
     */
    public final void updateTags(ArrayList<Hashtag> tags) {
        synchronized (this) {
            setTagsItems(Objects.requireNonNull(tags));
            notifyDataSetChanged();
        }
    }

    public final SearchFollowerRivalsListener getListener() {
        return this.listener;
    }

    public final ArrayList<Hashtag> getTagsItems() {
        return this.tagsItems;
    }

    @Override
    public void onBindViewHolder(HashTagViewHolder hashTagViewHolder, final int position) {
        Hashtag tag = this.tagsItems.get(position);
        // A new view model on each bind; the click listener set below replaces whatever the
        // recycled row held.
        hashTagViewHolder.bind(new TagsViewModel(tag, this.listener));
        RowTextBinding binding = hashTagViewHolder.getBinding();
        binding.rootLayout.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public int getItemCount() {
        return this.tagsItems.size();
    }

    @Override
    public HashTagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_hash_tags, viewGroup, false);
        return new HashTagViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(HashTagViewHolder hashTagViewHolder) {
        super.onViewAttachedToWindow(hashTagViewHolder);
        hashTagViewHolder.ensureBinding();
        RowTextBinding binding = hashTagViewHolder.getBinding();
        if (binding != null) {
            // Setting the current item again after onViewDetachedFromWindow's unbind re-registers
            // the binding on it, and executePendingBindings applies it now rather than on the next
            // frame.
            binding.setItem(binding.getItem());
            binding.executePendingBindings();
        }
    }

    @Override
    public void onViewDetachedFromWindow(HashTagViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final void setTagsItems(ArrayList<Hashtag> tags) {
        this.tagsItems = tags;
    }
}
