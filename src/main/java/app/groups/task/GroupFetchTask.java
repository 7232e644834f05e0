/*
 * Reads the device contacts through ContactsReader on AsyncTask's background thread, using the
 * application instance as context. The list is stored in groups and returned. onPostExecute only
 * calls the superclass, so no listener receives the result.
 */
package app.groups.task;

import android.os.AsyncTask;

import app.contacts.ContactsReader;

import com.velverix.app.application.ApplicationController;
import com.velverix.app.model.contact.UserContactModel;

import java.util.ArrayList;

public final class GroupFetchTask extends AsyncTask<String, String, ArrayList<UserContactModel>> {

    private ArrayList<UserContactModel> groups = new ArrayList<>();


    @Override
    protected ArrayList<UserContactModel> doInBackground(String... strings) {
        groups = ContactsReader.Companion.readContacts(ApplicationController.Companion.getInstance());
        return groups;
    }

    @Override
    protected void onPostExecute(ArrayList<UserContactModel> result) {
        super.onPostExecute(result);

    }


}
