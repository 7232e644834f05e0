package com.velverix.app.views.invitefriends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.SearchSuggestionBinding;
import com.velverix.app.connections.InviteContactViewModel;
import com.velverix.app.model.contact.UserContactModel;

import java.util.ArrayList;

/**
 * Lists the phone contacts on the invite tab. A row's invite button sends the invite SMS through
 * the listener; a contact already invited shows a disabled "invited" button.
 */
public final class InviteFriendsAdapter extends RecyclerView.Adapter<InviteFriendsAdapter.ContactViewHolder> {
    private final Context context;
    private ArrayList<UserContactModel> contacts;
    private final InviteContactsListener listener;

    public InviteFriendsAdapter(Context context, ArrayList<UserContactModel> contacts, InviteContactsListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
    }

    /** Shows the contacts that match the search query. */
    public void setContacts(ArrayList<UserContactModel> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /** Shows the whole contact list after it was loaded or synced. */
    public void updateContacts(ArrayList<UserContactModel> contacts) {
        this.contacts = new ArrayList<>(contacts);
        notifyDataSetChanged();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchSuggestionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recyclerview_contact, parent, false);
        return new ContactViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        UserContactModel contact = contacts.get(position);
        SearchSuggestionBinding binding = holder.binding;
        binding.setSearchSuggestionItem(new InviteContactViewModel(context, contact, binding.avatarImage, binding.button));
        binding.executePendingBindings();
        binding.button.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            // sendInviteSms marks the contact invited (flag 1) and stores it before the SMS opens.
            listener.sendInviteSms(contacts.get(current));
            notifyItemChanged(current);
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static final class ContactViewHolder extends RecyclerView.ViewHolder {
        final SearchSuggestionBinding binding;

        ContactViewHolder(SearchSuggestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
