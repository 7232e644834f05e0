/*
 * Shows chat groups as RecyclerView rows, each inflated from item_chat_user_view and driven
 * through a ProfileCardBinding. Every bind builds a fresh ChatGroupState and
 * ChatGroupItemViewModel for the group at that position, and all rows share the one listener. A
 * holder creates its binding in its constructor, creates it again on attach only if it is still
 * null, and unbinds it on detach. updateData swaps the whole list and redraws every row, while
 * updateUser patches one matching group in place and redraws only its row.
 */
package com.velverix.app.views.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.group.ChatGroupState;
import app.logging.AppLogger;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.velverix.app.R;
import com.velverix.app.binding.ProfileCardBinding;
import com.velverix.app.chatlist.ChatGroupItemViewModel;

import java.util.ArrayList;
import java.util.Collections;

public final class ChatGroupAdapter extends RecyclerView.Adapter<ChatGroupAdapter.ViewHolder> {
    private ArrayList<ChatGroup> groups;
    private ChatUserListener listener;

    @Override 
    public void onBindViewHolder(ChatGroupAdapter.ViewHolder holder, int position) {
        // Nothing is cached, so a row rebound after scrolling gets a new state and view model and
        // keeps no data from another position.
        ChatGroupState groupState = new ChatGroupState();
        ChatGroup chatGroup = groups.get(position);
        groupState.setGroup(chatGroup);
        holder.bindViewModel(new ChatGroupItemViewModel(holder.itemView.getContext(), groupState, this.listener));
    }

    @Override 
    public ChatGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_user_view, parent, false);
        return new ViewHolder(view);
    }

    @Override 
    public void onViewAttachedToWindow(ChatGroupAdapter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(ChatGroupAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public ChatGroupAdapter(ArrayList<ChatGroup> mList, ChatUserListener chatUserViewModelListener) {
        // The caller's list is stored as is, so the adapter and the caller share the same list.
        this.groups = mList;
        this.listener = chatUserViewModelListener;
    }

    public final void updateData(ArrayList<ChatGroup> groups) {
        // The sort runs on the passed list itself, in the reverse of ChatGroup's natural ordering,
        // so the highest-ordered group comes first.
        Collections.sort(groups, Collections.reverseOrder());
        this.groups = groups;
        notifyDataSetChanged();
        AppLogger.Companion.log("##===== updateData notifyDataSetChanged");
    }

    @Override 
    public int getItemCount() {
        return this.groups.size();
    }

    public final void updateUser(ChatGroup group) {
        // A null group or a group without an id is skipped. The row is found through ChatGroup's
        // equals, and a group that is not in the list (index -1) changes nothing.
        if ((group == null ? null : group.getGroupId()) != null) {
            int pos = this.groups.indexOf(group);
            if (pos > -1) {
                this.groups.get(pos).setOtherUser(group.getOtherUser());
                notifyItemChanged(pos);
                AppLogger.Companion.log("##===== updateUserData notifyItemChanged pos" + pos);
            }
        }
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ProfileCardBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ProfileCardBinding) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            }
        }

        public final void bindViewModel(ChatGroupItemViewModel itemViewModel) {
            if (this.binding != null) {
                this.binding.setProfileItem(itemViewModel);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                this.binding.unbind();
            }
        }
    }
}
