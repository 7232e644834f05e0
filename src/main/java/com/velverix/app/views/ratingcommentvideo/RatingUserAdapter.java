/*
 * Shows AthleteSummary entries, each row bound to a VideoCreditUserViewModel. That model is built
 * on every bind from the context, the athlete, the row's round avatar view and the shared
 * listener. Holders make their binding once on creation. Detach unbinds the row, and attach puts
 * the stored view model back on the binding. As an AthleteItemListener, the adapter only logs when
 * an athlete is selected.
 */
package com.velverix.app.views.ratingcommentvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ProfileHeaderBinding5;
import com.velverix.app.ratingcards.VideoCreditUserViewModel;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import app.model.user.User;
import app.video.model.AthleteSummary;
import app.logging.AppLogger;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RatingUserAdapter extends RecyclerView.Adapter<RatingUserAdapter.RatingUserViewHolder> implements AthleteItemListener {
   private ArrayList<AthleteSummary> userList;
   private Context context;
   private RatingCommentVideoListener listener;

   public RatingUserAdapter(Context context, ArrayList<AthleteSummary> mList, RatingCommentVideoListener ratingCommentVideoViewModelListener) {
      super();
      this.context = context;
      this.userList = mList;
      this.listener = ratingCommentVideoViewModelListener;
   }

   @Override
   public void onAthleteSelected(User userShortProfile, int position) {
      AppLogger.Companion.log("");
   }

   @Override
   public void onBindViewHolder(RatingUserAdapter.RatingUserViewHolder holder, int index) {
      Context context = this.context;
      // No null check here: a null list throws a NullPointerException, and an index past the end
      // throws IndexOutOfBoundsException.
      AthleteSummary athlete = this.userList.get(index);
      ProfileHeaderBinding5 binding = holder.getBinding();
      Intrinsics.checkNotNull(binding);
      // The avatar view is handed to the view model, which can then act on the row's image
      // directly.
      CircleImageView view = binding.avatar;
      RatingCommentVideoListener listener = this.listener;
      VideoCreditUserViewModel vm = new VideoCreditUserViewModel(context, athlete, view, listener);
      holder.bindViewModel(vm);
   }

   @Override
   public RatingUserAdapter.RatingUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_video_card, parent, false);
      return new RatingUserViewHolder(view);
   }

   @Override
   public void onViewAttachedToWindow(RatingUserAdapter.RatingUserViewHolder viewHolder) {
      super.onViewAttachedToWindow(viewHolder);
      // Recreates the binding only if the holder has none, so an attach after a detach reuses the
      // existing one and sets the row's view model on it again.
      viewHolder.ensureBinding();
   }

   @Override
   public void onViewDetachedFromWindow(RatingUserAdapter.RatingUserViewHolder viewHolder) {
      super.onViewDetachedFromWindow(viewHolder);
      viewHolder.unbindViewModel();
   }

   @Override
   public int getItemCount() {
      // Reads the list directly, so the list must be non-null from construction onward.
      return this.userList.size();
   }

   public final class RatingUserViewHolder extends RecyclerView.ViewHolder {
      private ProfileHeaderBinding5 binding;
      private VideoCreditUserViewModel viewModel;

      public RatingUserViewHolder(View itemView) {
         super(itemView);
         this.ensureBinding();
      }

      public final void ensureBinding() {
         if(this.binding == null) {
            // Throws through checkNotNull if the inflated layout has no data binding.
            ProfileHeaderBinding5 newBinding = (ProfileHeaderBinding5)DataBindingUtil.bind(this.itemView);
            this.binding = newBinding;
            Intrinsics.checkNotNull(newBinding);
            newBinding.executePendingBindings();
         } else if(this.viewModel != null) {
            this.binding.setItem(this.viewModel);
         }

      }

      public final ProfileHeaderBinding5 getBinding() {
         return this.binding;
      }

      public final void bindViewModel(VideoCreditUserViewModel viewModel) {
         // Stored before the null check so a binding made later still gets this row's model.
         this.viewModel = viewModel;
         ProfileHeaderBinding5 currentBinding = this.binding;
         if(currentBinding != null) {
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.setItem(viewModel);
         }

      }

      public final void unbindViewModel() {
         ViewDataBinding currentBinding = this.binding;
         // The view model is kept after unbinding so a later attach can restore it.
         if(currentBinding != null) {
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.unbind();
         }

      }
   }
}
