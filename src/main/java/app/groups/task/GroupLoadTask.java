/*
 * Loads device contacts on a background thread and hands them to a GroupListener on the main
 * thread. doInBackground reads contacts through ContactsReader, also calls getAll on the
 * ContactsDatabase instance, and then returns the ContactsReader list. onPostExecute passes that
 * list to the listener.
 */
package app.groups.task;

import android.os.AsyncTask;

import app.contacts.ContactsReader;
import app.db.ContactsDatabase;

import com.velverix.app.application.ApplicationController;
import com.velverix.app.model.contact.UserContactModel;

import java.util.ArrayList;

public final class GroupLoadTask extends AsyncTask<String, String, ArrayList<UserContactModel>> {

    private  GroupListener listener;

    /**
     * Holds the same listener as the listener field, and onPostExecute reads only this one.
     */
    private GroupListener callback;

    private ArrayList<UserContactModel> groups = new ArrayList<>();

    public GroupLoadTask(GroupListener listener) {
        super();
        this.listener = listener;
        new ArrayList<UserContactModel>();
        callback = this.listener;
    }

    @Override
    protected ArrayList<UserContactModel> doInBackground(String... strings) {
        groups = ContactsReader.Companion.readContacts(ApplicationController.Companion.getInstance());
        ContactsDatabase.getInstance(ApplicationController.Companion.getInstance()).getAll();
        return groups;

    }

    @Override
    protected void onPostExecute(ArrayList<UserContactModel> result) {
        super.onPostExecute(result);
        // A null listener is allowed, in which case the result is dropped.
        if (callback != null) {
            callback.onContactsLoaded(result);
        }
    }
}
