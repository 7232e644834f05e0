/*
 * Backs the invite-friends screen: it loads contacts into an InviteFriendsAdapter, filters them as
 * the user types, and forwards invite and skip taps to the InviteContactsListener. loadContacts
 * first reads the local contacts database, and if that yields nothing it starts a GroupLoadTask
 * with the syncing listener. onContactsLoaded accepts a synced list and applies it the same way
 * the stored-list branch does. The contacts field is the source for every search, while the
 * adapter shows either that list or a filtered copy.
 */
package com.velverix.app.connections;

import android.content.Context;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import app.db.ContactsDatabase;
import app.groups.task.GroupListener;
import app.groups.task.GroupLoadTask;
import app.logging.AppLogger;
import com.velverix.app.model.contact.UserContactModel;
import com.velverix.app.views.invitefriends.InviteFriendsAdapter;
import com.velverix.app.views.invitefriends.InviteContactsListener;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class InviteFriendsViewModel extends BaseObservable {

    private Context context;
    private final InviteFriendsAdapter adapter;
    private GroupListener contactSyncingListener;
    private InviteContactsListener listener;
    private String searchQuery;
    /**
     * Set true only when loadContacts has started a background sync, and cleared again by a stored
     * or synced list.
     */
    private Boolean needsFetch;
    private boolean syncing;
    private boolean enabled;
    /**
     * Full contact list that filtering reads but never changes, so clearing the search shows every
     * named contact again.
     */
    private ArrayList<UserContactModel> contacts;

    public InviteFriendsViewModel(Context context,
                                  InviteContactsListener inviteFriendsViewModelListener,
                                  GroupListener contactSyncingResponseListener) {
        this.context = context;
        this.listener = inviteFriendsViewModelListener;
        this.contactSyncingListener = contactSyncingResponseListener;
        enabled = true;
        needsFetch = false;
        contacts = new ArrayList();
        adapter = new InviteFriendsAdapter(this.context,
                contacts, listener);
    }

    /**
     * Static helper that delegates to the shared companion instance to set the adapter on the
     * RecyclerView.
     */
    public static void bindAdapter(RecyclerView recyclerView, InviteFriendsAdapter adapter) {
        companion.attachAdapter(recyclerView, adapter);
    }

    /**
     * Case-sensitive prefix match: with query "Jo", "John" matches but "john" and "Ajo" do not,
     * and an empty query matches every contact that has a name. Contacts without a name never
     * appear in results.
     */
    private void filterContacts(String query) {
        ArrayList<UserContactModel> searchContacts = new ArrayList();
        for (UserContactModel contact : contacts) {
            if (contact.getContactName() != null) {
                String name = contact.getContactName();
                if (StringsKt.startsWith(name, query, false)) {
                    // Builds a fresh model and copies five fields into it, so the filtered list
                    // holds new objects rather than the entries of contacts. Other fields keep the
                    // constructor's values.
                    UserContactModel copy = new UserContactModel(null, null, null, null, null,
                            null, null, null, 0, 511, null);
                    copy.setContactName(contact.getContactName());
                    copy.setContactId(contact.getContactId());
                    copy.setContactNumbers(contact.getContactNumbers());
                    copy.setContactPhoto(contact.getContactPhoto());
                    copy.setInviteFlag(contact.getInviteFlag());
                    searchContacts.add(copy);
                }
            }
        }
        adapter.setContacts(searchContacts);
    }

    public void loadContacts() {
        // Input is disabled and syncing shown before the lookup, so the view reflects the load.
        updateEnabled(false);
        updateSyncing(true);

        ContactsDatabase db = ContactsDatabase.getInstance(context);
        ArrayList<UserContactModel> userContactList = db.getAll();
        if (!userContactList.isEmpty() && userContactList.size() > 0) {
            Log.d("<--dalis", "" + userContactList.size());
            needsFetch = false;
            // The stored list replaces contacts, so later searches filter the database entries.
            contacts = userContactList;
            adapter.updateContacts(contacts);
            notifyPropertyChanged(130);
        } else {
            // Nothing stored yet, sync the contacts in the background
            needsFetch = true;
            GroupLoadTask task = new GroupLoadTask(contactSyncingListener);
            task.execute();
        }
        // Runs on both branches so the view sees the new needsFetch value.
        notifyPropertyChanged(453);
    }

    public void onInviteClicked() {
        listener.shareInviteLink();
    }

    /**
     * Follows the text-watcher signature: only s drives the search, and the positions are just
     * logged. Each keystroke re-filters the full list.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppLogger.Companion.log(new StringBuilder().append(start).append(" ").append(before).append(" ").append(count).toString());
        this.searchQuery = s.toString();
        notifyPropertyChanged(537);
        filterContacts(s.toString());
    }

    public void onSkipClicked() {
        listener.finishInvite();
    }

    public void onContactsLoaded(ArrayList<UserContactModel> response) {
        needsFetch = false;
        contacts = response;
        adapter.updateContacts(contacts);
        notifyPropertyChanged(130);
        notifyPropertyChanged(453);
    }

    public InviteFriendsAdapter getAdapter() {
        return adapter;
    }

    public Boolean getNeedsFetch() {
        return needsFetch;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public boolean getSyncing() {
        return syncing;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
        notifyPropertyChanged(597);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(639);
    }

    public void updateSyncing(boolean syncing) {
        setSyncing(syncing);
        notifyPropertyChanged(597);
    }

    public void updateEnabled(boolean enabled) {
        setEnabled(enabled);
        notifyPropertyChanged(639);
    }


    public static final class Companion {

        private Companion() {
        }

        public final void attachAdapter(RecyclerView recyclerView, InviteFriendsAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

    }

    public static final Companion companion = new Companion();
}
