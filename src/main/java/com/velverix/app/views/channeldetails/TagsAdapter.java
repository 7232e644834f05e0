/*
 * Shows a list of Hashtag entries, one row each, all in a single layout. Each bind wraps the tag
 * with its position, the shared listener and the context in a new TagItemViewModel. The holder
 * creates its binding in its constructor, calls initBinding again on attach, and unbinds on
 * detach. setTagsList swaps in a new list and redraws.
 */
package com.velverix.app.views.channeldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.PaymentBinding;
import com.velverix.app.channeldetails.items.TagItemViewModel;

import app.api.model.Hashtag;

import java.util.ArrayList;

public final class TagsAdapter
  extends RecyclerView.Adapter<TagsAdapter.TagViewHolder>
{
  /**
   * Listener and context come from the constructor and go into every row's view model.
   */
  private ChannelDetailsViewModelListener listener;
  private Context context;
  private ArrayList<Hashtag> tags;
  
  public TagsAdapter(ArrayList<Hashtag> tagsList, ChannelDetailsViewModelListener channelDetailsViewModelListener, Context context)
  {
    this.tags = tagsList;
    this.listener = channelDetailsViewModelListener;
    this.context = context;
  }
  
  public final ArrayList<Hashtag> getTagsList()
  {
    return this.tags;
  }
  
  @Override
  public void onBindViewHolder(TagViewHolder holder, int position)
  {
    // A new view model is built per bind, so a recycled holder shows the tag at its current
    // position.
    Hashtag tag = this.tags.get(position);
    
    holder.bind(new TagItemViewModel(position, tag, this.listener, this.context));
  }
  
  @Override
  public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_channels_tags, parent, false);
    return new TagViewHolder(itemView);
  }
  
  @Override
  public void onViewAttachedToWindow(TagViewHolder holder)
  {
    super.onViewAttachedToWindow(holder);
    // initBinding creates a binding only when none exists, so after the constructor's call this
    // keeps the existing one.
    holder.initBinding();
  }
  
  @Override
  public void onViewDetachedFromWindow(TagViewHolder holder)
  {
    super.onViewDetachedFromWindow(holder);
    // Calls unbind on the binding when the row leaves the window, without clearing the field.
    holder.unbind();
  }
  
  @Override
  public int getItemCount()
  {
    // Reads the current list directly, with no null check.
    return this.tags.size();
  }
  
  public final void setTagsList(ArrayList<Hashtag> list)
  {
    // Replaces the list reference and redraws every row.
    this.tags = list;
    notifyDataSetChanged();
  }
  
  public final class TagViewHolder
    extends RecyclerView.ViewHolder
  {
    private PaymentBinding binding;
    
    public TagViewHolder(View itemView)
    {
      super(itemView);
      initBinding();
    }
    
    public final void initBinding()
    {
      if (this.binding == null)
      {
        this.binding = ((PaymentBinding)DataBindingUtil.bind(this.itemView));
        
        this.binding.executePendingBindings();
      }
    }
    
    public final void bind(TagItemViewModel viewModel)
    {
      // Does nothing when no binding exists.
      if (this.binding != null)
      {
        this.binding.setItem(viewModel);
      }
    }
    
    public final void unbind()
    {
      if (this.binding != null)
      {
        this.binding.unbind();
      }
    }
  }
}
