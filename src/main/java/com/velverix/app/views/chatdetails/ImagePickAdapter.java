/*
 * Shows the picked image paths as rows, each bound through data binding to a
 * ChatBitmapImageViewModel built from the shared context, the listener, the path and its position.
 * A holder creates its binding when it is constructed, unbinds when it leaves the window and gets
 * its current view model set again when it comes back. The path list is stored as passed, not
 * copied, so code that changes it must notify the adapter itself.
 */
package com.velverix.app.views.chatdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardBinding;
import com.velverix.app.chat.message.ChatBitmapImageViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ImagePickAdapter extends RecyclerView.Adapter<ImagePickAdapter.ImagePickViewHolder> {

    private ArrayList<String> imagePaths;
    private ChatDetailsViewModelListener listener;
    private Context context;

    public ImagePickAdapter(
        ArrayList<String> imagePickItemsList,
        ChatDetailsViewModelListener chatDetailsViewModelListener,
        Context context) {
        this.imagePaths = imagePickItemsList;
        this.listener = chatDetailsViewModelListener;
        this.context = context;
    }

    @NonNull
    @Override
    public ImagePickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets RecyclerView add the row itself
        // while the row still gets layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_image_video, parent, false);
        return new ImagePickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePickViewHolder holder, int position) {
        // A new view model is made on each bind, so a recycled holder never keeps the path or
        // position of the row it showed before.
        holder.bind(
            new ChatBitmapImageViewModel(context, listener, imagePaths.get(position), position)
        );
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ImagePickViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // After a detach the holder keeps its binding object, so this only creates a binding if
        // the holder has none yet.
        holder.ensureBinding();
        // Registers the current view model again, since a detach unbinds the row's listeners.
        holder.bind(holder.binding.getViewModel());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ImagePickViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Unbinding here releases the row's observers while it is off screen;
        // onViewAttachedToWindow restores them.
        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public final class ImagePickViewHolder extends RecyclerView.ViewHolder {

        private CardBinding binding;

        /**
         * Creates the binding at most once per holder; later calls reuse the existing one.
         */
        public final void ensureBinding() {
            if (binding == null) {
                binding = (CardBinding) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            }
        }

        public final void bind(@NotNull ChatBitmapImageViewModel viewModel) {
            if (binding != null) {
                binding.setViewModel(viewModel);
            }

        }

        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }

        }

        public ImagePickViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }
    }
}
