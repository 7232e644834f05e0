/*
 * Shows a list of ChannelVideo items, each row bound through data binding to a
 * ChannelVideoViewModel made fresh on every bind. That model gets the video, the context, the
 * row's image view, the shared listener and the row position. Each holder makes its binding once
 * when it is created. Detach unbinds the row, and attach puts the holder's last view model back on
 * the binding. When both sizes are non-zero, every row is created with a fixed width and image
 * height.
 */
package com.velverix.app.views.ratingcommentvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardItemBinding2;
import com.velverix.app.ratingcards.ChannelVideoViewModel;

import app.video.model.ChannelVideo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CommentRatingVideoAdapter extends RecyclerView.Adapter<CommentRatingVideoAdapter.CommentRatingVideoViewHolder> {
   private Context context;
   private RatingCommentVideoListener listener;
   /**
    * Must be non-null whenever the list is bound or counted, since both paths throw on null.
    */
   private ArrayList<ChannelVideo> videoModels;
   private int itemWidth;
   private int itemHeight;

   public CommentRatingVideoAdapter(Context context, ArrayList<ChannelVideo> videoModels, RatingCommentVideoListener ratingCommentVideoViewModelListener, int itemWidth, int itemHeight) {
      super();
      this.context = context;
      this.videoModels = videoModels;
      this.listener = ratingCommentVideoViewModelListener;
      this.itemWidth = itemWidth;
      this.itemHeight = itemHeight;
   }

   @Override
   public void onBindViewHolder(CommentRatingVideoAdapter.CommentRatingVideoViewHolder holder, int position) {
      ArrayList<ChannelVideo> videos = this.videoModels;
      // Throws at once if no list was ever given, instead of failing later inside get.
      Intrinsics.checkNotNull(videos);
      ChannelVideo video = videos.get(position);
      Context context = this.context;
      CardItemBinding2 binding = holder.getBinding();
      Intrinsics.checkNotNull(binding);
      AppCompatImageView imageView = binding.imgSportChallenge;
      RatingCommentVideoListener listener = this.listener;
      // The position is captured when the row is bound; a holder reused for another row gets a new
      // view model here.
      holder.bindViewModel(new ChannelVideoViewModel(video, context, imageView, listener, position));
   }

   @Override
   public CommentRatingVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_rating_video, parent, false);
      ConstraintLayout container = (ConstraintLayout)itemView.findViewById(R.id.cl_item_container);
      AppCompatImageView imageView = (AppCompatImageView)itemView.findViewById(R.id.img_sport_challenge);
      // A fixed item size is applied only when both dimensions are given
      if(this.itemWidth != 0 && this.itemHeight != 0) {
         // Width goes on the container and height only on the image. For example, 300 by 200 gives
         // a 300-wide row whose image is 200 tall. The params objects are edited in place, before
         // the view is first laid out.
         ViewGroup.LayoutParams params = container.getLayoutParams();
         params.width = this.itemWidth;
         params = imageView.getLayoutParams();
         params.height = this.itemHeight;
      }

      return new CommentRatingVideoAdapter.CommentRatingVideoViewHolder(itemView);
   }

   @Override
   public void onViewAttachedToWindow(CommentRatingVideoAdapter.CommentRatingVideoViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      // Recreates the binding if the holder has none; an existing one gets the row's view model
      // again, since detach unbound it.
      holder.ensureBinding();
   }

   @Override
   public void onViewDetachedFromWindow(CommentRatingVideoAdapter.CommentRatingVideoViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      holder.unbindViewModel();
   }

   /**
    * Only swaps the reference; nothing here notifies the RecyclerView, so the caller starts any
    * refresh.
    */
   public final void setVideoModelList(ArrayList<ChannelVideo> videoModelList) {
      this.videoModels = videoModelList;
   }

   @Override
   public int getItemCount() {
      ArrayList<ChannelVideo> videos = this.videoModels;
      Intrinsics.checkNotNull(videos);
      return videos.size();
   }

   /**
    * Inner class, so each holder keeps a reference to its adapter.
    */
   public final class CommentRatingVideoViewHolder extends RecyclerView.ViewHolder {
      private CardItemBinding2 binding;
      private ChannelVideoViewModel viewModel;

      public CommentRatingVideoViewHolder(View itemView) {
         super(itemView);
         this.ensureBinding();
      }

      /**
       * DataBindingUtil.bind returns null if the item layout is not a data-binding layout, and
       * checkNotNull then throws.
       */
      public final void ensureBinding() {
         if(this.binding == null) {
            CardItemBinding2 newBinding = (CardItemBinding2)DataBindingUtil.bind(this.itemView);
            this.binding = newBinding;
            Intrinsics.checkNotNull(newBinding);
            newBinding.executePendingBindings();
         } else if(this.viewModel != null) {
            this.binding.setCardItem(this.viewModel);
         }

      }

      public final CardItemBinding2 getBinding() {
         return this.binding;
      }

      public final void bindViewModel(ChannelVideoViewModel viewModel) {
         // Kept even when there is no binding yet, so a later ensureBinding can apply it.
         this.viewModel = viewModel;
         CardItemBinding2 currentBinding = this.binding;
         if(currentBinding != null) {
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.setCardItem(viewModel);
         }

      }

      public final void unbindViewModel() {
         ViewDataBinding currentBinding = this.binding;
         if(currentBinding != null) {
            Intrinsics.checkNotNull(currentBinding);
            // Only unbinds; the stored view model stays so it can be set again on attach.
            currentBinding.unbind();
         }

      }
   }
}
