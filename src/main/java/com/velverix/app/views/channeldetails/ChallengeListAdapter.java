/*
 * Shows a list of challenges as rows in one of four layouts, chosen by whether each row counts as
 * having a video and whether its challenge type is "V". getItemViewType picks the code,
 * onCreateViewHolder inflates the layout for it, and onBindViewHolder builds a fresh
 * ChannelDetailsViewModel and hands it to the matching bind method of ChallengeViewHolder. The
 * holder creates its data binding and horizontal layout manager on its first bind. Later binds
 * only swap the view model. The showVideo flag, fixed at construction, decides which rule gives a
 * row its video status.
 */
package com.velverix.app.views.channeldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardListBinding;
import com.velverix.app.binding.CardListBinding2;
import com.velverix.app.binding.DetailCardBinding3;
import com.velverix.app.binding.OrderListBinding;
import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;

import java.util.ArrayList;

public final class ChallengeListAdapter
  extends RecyclerView.Adapter<ChallengeListAdapter.ChallengeViewHolder>
{
  /**
   * Challenges shown, one row each; may be null, in which case getItemCount reports zero rows.
   * setChallengeList replaces it as a whole.
   */
  private ArrayList<Challenge> challengeList;
  private ChannelDetailsViewModelListener listener;
  /**
   * Chooses the rule for view types. True uses the joined and submitted flags, false uses the
   * first participant's thumbnail id. The flag is also passed to every row's view model.
   */
  private Boolean showVideo;
  /**
   * The four view-type codes, set to 1 to 4 in the constructor. onCreateViewHolder,
   * onBindViewHolder and the holder's bind methods all compare against these, so they must stay
   * distinct.
   */
  private final int virtualWithVideoType;
  private final int virtualWithoutVideoType;
  private final int ffWithVideoType;
  private final int ffWithoutVideoType;
  
  public ChallengeListAdapter(ArrayList<Challenge> activeChallengeResponseModelList, Boolean showVideo, ChannelDetailsViewModelListener channelDetailsViewModelListener)
  {
    this.challengeList = activeChallengeResponseModelList;
    this.showVideo = showVideo;
    this.listener = channelDetailsViewModelListener;
    this.virtualWithVideoType = 1;
    this.virtualWithoutVideoType = 2;
    this.ffWithVideoType = 3;
    this.ffWithoutVideoType = 4;
  }
  
  /**
   * Used when showVideo is true. A row gets a with-video code only if its challenge is joined and
   * its video is submitted, and challenge type "V" then picks the virtual code while any other
   * type picks the ff code. For example, joined true, submitted false and type "V" give 2, and
   * joined false gives 2 or 4 whatever the submitted flag is.
   */
  private int resolveViewType(int position)
  {
    Challenge ch = this.challengeList == null ? null : this.challengeList.get(position);
    Boolean joined = ch.getJoined();
    
    if (joined.booleanValue()) {
      Challenge ch2 = this.challengeList == null ? null : this.challengeList.get(position);
      boolean submitted = ch2.getVideoSubmitted().booleanValue();
      
      if (submitted) {
        String challengeType = this.challengeList == null ? null : this.challengeList.get(position).getChallengeType();
        
        if ("V".equals(challengeType)) {
          return this.virtualWithVideoType;
        }
        return this.ffWithVideoType;
      }
      
      String challengeType = this.challengeList == null ? null : this.challengeList.get(position).getChallengeType();
      
      if ("V".equals(challengeType)) {
        return this.virtualWithoutVideoType;
      }
      return this.ffWithoutVideoType;
    }
    
    String challengeType = this.challengeList == null ? null : this.challengeList.get(position).getChallengeType();
    
    if ("V".equals(challengeType)) {
      return this.virtualWithoutVideoType;
    }
    return this.ffWithoutVideoType;
  }
  
  @Override
  public int getItemCount()
  {
    // A null list counts as an empty adapter.
    return this.challengeList == null ? 0 : this.challengeList.size();
  }
  
  @Override
  public long getItemId(int position)
  {
    // The id is the position itself, so it does not identify which challenge sits in the row.
    return position;
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return viewTypeAt(position);
  }
  
  /**
   * With showVideo false, the code comes from the first participant only, and a non-null,
   * non-empty thumbnail id means with-video. For example, a null participants list or a first
   * thumbnail of "" gives 2 for type "V" and 4 otherwise, while a thumbnail "x" with type "V"
   * gives 1.
   */
  public final int viewTypeAt(int position)
  {
    if (this.showVideo.booleanValue()) {
      return resolveViewType(position);
    }
    Challenge ch = this.challengeList == null ? null : this.challengeList.get(position);
    if (ch.getChallengeParticipants() != null) {
      Challenge ch2 = this.challengeList == null ? null : this.challengeList.get(position);
      ArrayList<ChallengeParticipant> participants = ch2.getChallengeParticipants();
      CharSequence videoThumb = participants.get(0).getVideoThumbnailFileId();
      
      if (videoThumb != null && videoThumb.length() != 0) {
        String challengeType = this.challengeList == null ? null : this.challengeList.get(position).getChallengeType();
        
        return "V".equals(challengeType) ? this.virtualWithVideoType : this.ffWithVideoType;
      }
    }
    String challengeType = this.challengeList == null ? null : this.challengeList.get(position).getChallengeType();
    
    return "V".equals(challengeType) ? this.virtualWithoutVideoType : this.ffWithoutVideoType;
  }
  
  @Override
  public void onBindViewHolder(ChallengeViewHolder holder, int position)
  {
    // Dispatches on the code recorded when the holder was created, which matches its inflated
    // layout. Each branch builds a new view model for the current challenge, so a recycled holder
    // shows its new row.
    int type = holder.getItemViewType();
    
    if (type == this.virtualWithVideoType)
    {
      ChannelDetailsViewModel viewModel = new ChannelDetailsViewModel(holder.itemView.getContext(), this.showVideo, this.challengeList.get(position), this.listener);
      holder.bindVirtualWithVideo(viewModel, holder.itemView.getContext());
    }
    else if (type == this.virtualWithoutVideoType)
    {
      ChannelDetailsViewModel viewModel = new ChannelDetailsViewModel(holder.itemView.getContext(), this.showVideo, this.challengeList.get(position), this.listener);
      holder.bindVirtualWithoutVideo(viewModel, holder.itemView.getContext());
    }
    else if (type == this.ffWithVideoType)
    {
      ChannelDetailsViewModel viewModel = new ChannelDetailsViewModel(holder.itemView.getContext(), this.showVideo, this.challengeList.get(position), this.listener);
      holder.bindFfWithVideo(viewModel, holder.itemView.getContext());
    }
    else if (type == this.ffWithoutVideoType)
    {
      ChannelDetailsViewModel viewModel = new ChannelDetailsViewModel(holder.itemView.getContext(), this.showVideo, this.challengeList.get(position), this.listener);
      holder.bindFfWithoutVideo(viewModel, holder.itemView.getContext());
    }
    else
    {
      // Any code outside 1 to 4 is routed to the virtual-without-video bind.
      ChannelDetailsViewModel viewModel = new ChannelDetailsViewModel(holder.itemView.getContext(), this.showVideo, this.challengeList.get(position), this.listener);
      holder.bindDefault(viewModel, holder.itemView.getContext());
    }
  }
  
  @Override
  public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View itemView;
    // Each code gets its own layout. Any code other than 1, 3 or 4 falls through to the
    // virtual-without-video layout, the one bindDefault also targets.
    if (viewType == this.ffWithVideoType) {
      itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_challenge_view_ff_with_video, parent, false);
    }
    else if (viewType == this.ffWithoutVideoType) {
      itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_challenge_view_ff_without_video, parent, false);
    }
    else if (viewType == this.virtualWithVideoType) {
      itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_challenge_view_virtual_with_video, parent, false);
    }
    else {
      itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_challenge_view_virtual_without_video, parent, false);
    }
    // The holder starts with no binding; the first bind call creates it.
    return new ChallengeViewHolder(itemView);
  }
  
  /**
   * Replaces the list reference and redraws every row, since no per-item change information is
   * kept.
   */
  public final void setChallengeList(ArrayList<Challenge> activeChallengeResponseModelList)
  {
    this.challengeList = activeChallengeResponseModelList;
    notifyDataSetChanged();
  }
  
  /**
   * Keeps at most one of the four bindings non-null: the one matching the layout it was inflated
   * with, created lazily by its bind method.
   */
  public final class ChallengeViewHolder
    extends RecyclerView.ViewHolder
  {
    private DetailCardBinding3 virtualWithVideoBinding;
    private CardListBinding2 virtualWithoutVideoBinding;
    private CardListBinding ffWithVideoBinding;
    private OrderListBinding ffWithoutVideoBinding;
    
    public ChallengeViewHolder(View itemView)
    {
      super(itemView);
    }
    
    public final void bindDefault(ChannelDetailsViewModel viewModel, Context context)
    {
      // Reuses the virtual-without-video path, whose view-type check decides whether a binding
      // gets created.
      bindVirtualWithoutVideo(viewModel, context);
    }
    
    public final void bindFfWithVideo(ChannelDetailsViewModel viewModel, Context context)
    {
      // First bind of this holder. The binding is created only when the holder's view type
      // matches, which keeps the cast consistent with the inflated layout.
      if (this.ffWithVideoBinding == null)
      {
        int type = getItemViewType();
        
        if (type == ChallengeListAdapter.this.ffWithVideoType)
        {
          this.ffWithVideoBinding = ((CardListBinding)DataBindingUtil.bind(this.itemView));
          
          // Flushes pending binding work before the view model is attached.
          this.ffWithVideoBinding.executePendingBindings();
          
          this.ffWithVideoBinding.setItem(viewModel);
          
          // Horizontal and not reversed, so the inner list scrolls sideways.
          LinearLayoutManager orderListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
          
          // Set only once, at binding creation; later binds of a recycled holder keep this layout
          // manager.
          this.ffWithVideoBinding.list.setLayoutManager(orderListLayoutManager);
        }
      }
      else
      {
        // A recycled holder keeps its binding but must show the current item.
        this.ffWithVideoBinding.setItem(viewModel);
      }
    }
    
    public final void bindFfWithoutVideo(ChannelDetailsViewModel viewModel, Context context)
    {
      // Same lazy pattern as bindFfWithVideo, but for the ff-without-video layout, whose view
      // model goes through setViewModel.
      if (this.ffWithoutVideoBinding == null)
      {
        int type = getItemViewType();
        
        if (type == ChallengeListAdapter.this.ffWithoutVideoType)
        {
          this.ffWithoutVideoBinding = ((OrderListBinding)DataBindingUtil.bind(this.itemView));
          
          this.ffWithoutVideoBinding.executePendingBindings();
          
          this.ffWithoutVideoBinding.setViewModel(viewModel);
          
          LinearLayoutManager orderListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
          
          this.ffWithoutVideoBinding.itemList.setLayoutManager(orderListLayoutManager);
        }
      }
      else
      {
        // A recycled holder keeps its binding but must show the current item.
        this.ffWithoutVideoBinding.setViewModel(viewModel);
      }
    }
    
    public final void bindVirtualWithVideo(ChannelDetailsViewModel viewModel, Context context)
    {
      // Creates the binding only for the virtual-with-video code; after that, each call just
      // replaces the item.
      if (this.virtualWithVideoBinding == null)
      {
        int type = getItemViewType();
        
        if (type == ChallengeListAdapter.this.virtualWithVideoType)
        {
          this.virtualWithVideoBinding = ((DetailCardBinding3)DataBindingUtil.bind(this.itemView));
          
          this.virtualWithVideoBinding.executePendingBindings();
          
          this.virtualWithVideoBinding.setItem(viewModel);
          
          LinearLayoutManager orderListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
          
          this.virtualWithVideoBinding.listView.setLayoutManager(orderListLayoutManager);
        }
      }
      else
      {
        // A recycled holder keeps its binding but must show the current item.
        this.virtualWithVideoBinding.setItem(viewModel);
      }
    }
    
    public final void bindVirtualWithoutVideo(ChannelDetailsViewModel viewModel, Context context)
    {
      // Creates the binding only for the virtual-without-video code; after that, each call just
      // replaces the view model.
      if (this.virtualWithoutVideoBinding == null)
      {
        int type = getItemViewType();
        
        if (type == ChallengeListAdapter.this.virtualWithoutVideoType)
        {
          this.virtualWithoutVideoBinding = ((CardListBinding2)DataBindingUtil.bind(this.itemView));
          
          this.virtualWithoutVideoBinding.executePendingBindings();
          
          this.virtualWithoutVideoBinding.setViewModel(viewModel);
          
          LinearLayoutManager orderListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
          
          this.virtualWithoutVideoBinding.itemList.setLayoutManager(orderListLayoutManager);
        }
      }
      else
      {
        // A recycled holder keeps its binding but must show the current item.
        this.virtualWithoutVideoBinding.setViewModel(viewModel);
      }
    }
  }
}
