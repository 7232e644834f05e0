/*
 * Shows a list of Person entries, one row each, all in a single layout. Each bind wraps the person
 * with its position, the shared listener and the context in a new PeopleItemViewModel. The holder
 * creates its binding in its constructor, calls initBinding again on attach, and unbinds on
 * detach. setPeopleList swaps in a new list and redraws.
 */
package com.velverix.app.views.channeldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.FollowItemBinding2;
import com.velverix.app.channeldetails.items.PeopleItemViewModel;

import app.api.model.Person;

import java.util.ArrayList;

public final class PeopleAdapter
  extends RecyclerView.Adapter<PeopleAdapter.PeopleViewHolder>
{
  /**
   * Listener and context come from the constructor and go into every row's view model.
   */
  private ChannelDetailsViewModelListener listener;
  private Context context;
  private ArrayList<Person> people;
  
  public PeopleAdapter(ArrayList<Person> peopleList, ChannelDetailsViewModelListener channelDetailsViewModelListener, Context context)
  {
    this.people = peopleList;
    this.listener = channelDetailsViewModelListener;
    this.context = context;
  }
  
  public final ArrayList<Person> getPeopleList()
  {
    return this.people;
  }
  
  @Override
  public void onBindViewHolder(PeopleViewHolder holder, int position)
  {
    // A new view model is built per bind, so a recycled holder shows the person at its current
    // position.
    Person person = this.people.get(position);
    
    holder.bind(new PeopleItemViewModel(position, person, this.listener, this.context));
  }
  
  @Override
  public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_channels_people, parent, false);
    return new PeopleViewHolder(itemView);
  }
  
  @Override
  public void onViewAttachedToWindow(PeopleViewHolder holder)
  {
    super.onViewAttachedToWindow(holder);
    // initBinding creates a binding only when none exists, so after the constructor's call this
    // keeps the existing one.
    holder.initBinding();
  }
  
  @Override
  public void onViewDetachedFromWindow(PeopleViewHolder holder)
  {
    super.onViewDetachedFromWindow(holder);
    // Calls unbind on the binding when the row leaves the window, without clearing the field.
    holder.unbind();
  }
  
  @Override
  public int getItemCount()
  {
    // Reads the current list directly, with no null check.
    return this.people.size();
  }
  
  public final void setPeopleList(ArrayList<Person> list)
  {
    // Replaces the list reference and redraws every row.
    this.people = list;
    notifyDataSetChanged();
  }
  
  public final class PeopleViewHolder
    extends RecyclerView.ViewHolder
  {
    private FollowItemBinding2 binding;
    
    public PeopleViewHolder(View itemView)
    {
      super(itemView);
      initBinding();
    }
    
    public final void initBinding()
    {
      if (this.binding == null)
      {
        this.binding = ((FollowItemBinding2)DataBindingUtil.bind(this.itemView));
        
        this.binding.executePendingBindings();
      }
    }
    
    public final void bind(PeopleItemViewModel viewModel)
    {
      // Does nothing when no binding exists.
      if (this.binding != null)
      {
        this.binding.setViewModel(viewModel);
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
