/*
 * Shows a list of Location2 entries, one row each, all in a single layout. The holder creates its
 * binding in its constructor, and onBindViewHolder wraps each location with its position, the
 * shared listener and the context in a new LocationItemViewModel. The attach hook calls
 * initBinding again and the detach hook unbinds it. setLocationsList swaps in a new list and
 * redraws.
 */
package com.velverix.app.views.channeldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ChannelHeaderBinding;
import com.velverix.app.channeldetails.items.LocationItemViewModel;

import app.api.model.Location2;

import java.util.ArrayList;

public final class LocationsAdapter
  extends RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>
{
  /**
   * Listener and context come from the constructor and go into every row's view model.
   */
  private ChannelDetailsViewModelListener listener;
  private Context context;
  private ArrayList<Location2> locations;
  
  public LocationsAdapter(ArrayList<Location2> locationsList, ChannelDetailsViewModelListener channelDetailsViewModelListener, Context context)
  {
    this.locations = locationsList;
    this.listener = channelDetailsViewModelListener;
    this.context = context;
  }
  
  public final ArrayList<Location2> getLocationsList()
  {
    return this.locations;
  }
  
  @Override
  public void onBindViewHolder(LocationViewHolder holder, int position)
  {
    // A new view model is created on every bind, so a recycled holder reflects the location at its
    // current position.
    Location2 location = this.locations.get(position);
    
    holder.bind(new LocationItemViewModel(position, location, this.listener, this.context));
  }
  
  @Override
  public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_channels_locations, parent, false);
    return new LocationViewHolder(itemView);
  }
  
  @Override
  public void onViewAttachedToWindow(LocationViewHolder holder)
  {
    super.onViewAttachedToWindow(holder);
    // initBinding creates a binding only when the field is null. The constructor has already made
    // one, so this call keeps the existing binding.
    holder.initBinding();
  }
  
  @Override
  public void onViewDetachedFromWindow(LocationViewHolder holder)
  {
    super.onViewDetachedFromWindow(holder);
    // Calls unbind on the binding when the row leaves the window; the field itself is not cleared.
    holder.unbind();
  }
  
  @Override
  public int getItemCount()
  {
    // Reads the current list directly, with no null check.
    return this.locations.size();
  }
  
  public final void setLocationsList(ArrayList<Location2> list)
  {
    // Replaces the list reference and redraws every row.
    this.locations = list;
    notifyDataSetChanged();
  }
  
  public final class LocationViewHolder
    extends RecyclerView.ViewHolder
  {
    private ChannelHeaderBinding binding;
    
    public LocationViewHolder(View itemView)
    {
      super(itemView);
      initBinding();
    }
    
    public final void initBinding()
    {
      if (this.binding == null)
      {
        this.binding = ((ChannelHeaderBinding)DataBindingUtil.bind(this.itemView));
        
        this.binding.executePendingBindings();
      }
    }
    
    public final void bind(LocationItemViewModel viewModel)
    {
      // Does nothing when no binding exists.
      if (this.binding != null)
      {
        this.binding.setChannelHeaderItem(viewModel);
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
