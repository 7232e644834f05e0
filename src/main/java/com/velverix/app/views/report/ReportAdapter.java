/*
 * Lists ReportItem options and binds each row to a ReportOptionViewModel built from the context,
 * the report listener and that item. Unlike a plain reference swap, setReports refreshes the whole
 * list at once. Each holder makes its binding once, and detach unbinds the row. Holders keep no
 * view model themselves, so attach only makes sure a binding exists.
 */
package com.velverix.app.views.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.EmptyLayoutBinding;
import com.velverix.app.report.ReportOptionViewModel;

import app.core.network.api.proxy.metadata.data.model.ReportItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
   private Context context;
   private ReportVideoViewListener listener;
   /**
    * May be null at construction, but counting or binding rows then throws.
    */
   private ArrayList<ReportItem> reports;

   public ReportAdapter(Context context, ReportVideoViewListener reportVideoViewListener, ArrayList<ReportItem> reports) {
      super();
      this.context = context;
      this.listener = reportVideoViewListener;
      this.reports = reports;
   }

   @Override
   public void onBindViewHolder(ReportAdapter.ReportViewHolder holder, int index) {
      Context context = this.context;
      ReportVideoViewListener listener = this.listener;
      ArrayList<ReportItem> list = this.reports;
      ReportItem item;
      if(list == null) {
         item = null;
      } else {
         item = list.get(index);
      }

      // A null list reaches here as a null item and throws.
      Intrinsics.checkNotNull(item);
      holder.bindViewModel(new ReportOptionViewModel(context, listener, item));
   }

   @Override
   public ReportAdapter.ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_layout, parent, false);
      return new ReportAdapter.ReportViewHolder(itemView);
   }

   @Override
   public void onViewAttachedToWindow(ReportAdapter.ReportViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      holder.ensureBinding();
   }

   @Override
   public void onViewDetachedFromWindow(ReportAdapter.ReportViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      holder.unbindViewModel();
   }

   public final void setReports(ArrayList<ReportItem> list) {
      this.reports = list;
      // The full refresh redraws every visible row, even when only some items changed.
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      Integer count;
      ArrayList<ReportItem> list = this.reports;
      if(list == null) {
         // A null list gives a null count, which checkNotNull turns into an exception.
         count = null;
      } else {
         count = Integer.valueOf(list.size());
      }

      Intrinsics.checkNotNull(count);
      return count.intValue();
   }

   public final class ReportViewHolder extends RecyclerView.ViewHolder {
      private EmptyLayoutBinding binding;

      public ReportViewHolder(View itemView) {
         super(itemView);
         this.ensureBinding();
      }

      public final void ensureBinding() {
         if(this.binding == null) {
            // Throws through checkNotNull if the item layout is not a data-binding layout.
            EmptyLayoutBinding binding = (EmptyLayoutBinding)DataBindingUtil.bind(this.itemView);
            this.binding = binding;
            Intrinsics.checkNotNull(binding);
            binding.executePendingBindings();
         }

      }

      public final void bindViewModel(ReportOptionViewModel viewModel) {
         // With no binding, the view model is dropped, since the holder has no field to keep it.
         EmptyLayoutBinding rowBinding = this.binding;
         if(rowBinding != null) {
            Intrinsics.checkNotNull(rowBinding);
            rowBinding.setViewModel(viewModel);
         }

      }

      public final void unbindViewModel() {
         ViewDataBinding rowBinding = this.binding;
         if(rowBinding != null) {
            Intrinsics.checkNotNull(rowBinding);
            // The view model is not kept here, so after detach the row keeps nothing to put back
            // on attach.
            rowBinding.unbind();
         }

      }
   }
}
